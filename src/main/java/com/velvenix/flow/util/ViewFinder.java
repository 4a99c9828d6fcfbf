/*
 * Caches a row view's children by id in a SparseArray kept on the row's tag, so repeated binds
 * skip findViewById.
 */
package com.velvenix.flow.util;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder：子view缓存在行view的tag里
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static View findView(View view, int id) {
        // The tag must be free for this cache; any other object stored there makes this cast fail.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
