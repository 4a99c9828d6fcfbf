// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder: says whether loading more is enabled.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {
    final boolean loadMoreEnabled;

    /**
     * Only keeps the flag; the library's holder builds the refresh header and footer views.
     */
    public BGANormalRefreshViewHolder(Context context, boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
