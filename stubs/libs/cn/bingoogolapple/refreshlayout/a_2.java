// Stand-in for BGARefreshLayout's normal refresh view holder (a_2): says whether loading more is enabled.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class a_2 {
    final boolean loadMoreEnabled;

    public a_2(Context context, boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
