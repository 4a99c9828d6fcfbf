package com.velvenix.flow.presenter;

import com.velvenix.flow.view.ActivityListView;

/**
 * hasMore takes the page to ask about, while setPage sets the current page.
 */
public interface ActivityPresenter {
    void attachView(ActivityListView view);

    void setPage(int page);

    boolean hasMore(final int page);

}
