/*
 * Backs an Android list adapter with a generic list; subclasses supply the views, while the count,
 * the items and the ids come from items.
 */
package com.velvenix.flow.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	
    protected List<T> items = new ArrayList<T>();

    public void setData(List<T> data) {
        if (data != null) {
            // The caller's list object is kept rather than copied, so a later appendData grows
            // that same list.
            this.items = data;
            this.notifyDataSetChanged();
        }
        // onCountChanged runs even when data is null, and then reports the old size unchanged.
        onCountChanged(items.size());
    }

    // 数据条数变化后的回调，子类按需覆盖
    public void onCountChanged(int cnt) {
    }

    public void appendData(List<T> list) {
    	if(list != null && items != null){
    		items.addAll(list);
    		notifyDataSetChanged();
    	}
        onCountChanged(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
