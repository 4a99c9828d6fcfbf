// Stand-in for BGARefreshLayout: around a list, a pull down at its top refreshes, an idle scroll at its end loads more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout implements AbsListView.OnScrollListener {
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder holder;
    private AbsListView list;
    private boolean refreshing, loadingMore;
    private float downY;

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** True when more is being loaded: the layout then stays loading until endLoadingMore(). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AbsListView) {
                list = (AbsListView) getChildAt(i);
                list.setOnScrollListener(this);
            }
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        this.holder = holder;
    }

    /** Begins refreshing: asks the delegate, unless already refreshing. */
    public void beginRefreshing() {
        if (refreshing) return;
        refreshing = true;
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /** Ends refreshing. */
    public void endRefreshing() {
        // Clears the flag only; the library also hides its refresh header here.
        refreshing = false;
    }

    /** Ends loading more. */
    public void endLoadingMore() {
        loadingMore = false;
    }

    // Every touch passes on to the list; a release far enough below the press, with the list at its top, refreshes.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        pull(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    private void pull(MotionEvent ev) {
        // Refreshes only on release and shows nothing while pulling; the library moves a refresh
        // header with the finger.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > 48 * getResources().getDisplayMetrics().density && atTop()) beginRefreshing();
    }

    private boolean atTop() {
        return list == null || list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        int count = view.getCount();
        // No loading footer is shown here, unlike the library.
        if (state == SCROLL_STATE_IDLE && count > 0 && view.getLastVisiblePosition() == count - 1 && !refreshing && !loadingMore
                && delegate != null && holder != null && holder.loadMoreEnabled) {
            loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
