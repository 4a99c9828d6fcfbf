package com.velvenix.flow.presenter;

import com.velvenix.flow.view.ActivityListView;

/**
 * refresh(type) loads the first page of that type's activities; loadMore(type) loads the next page
 * and says whether there is one.
 */
public interface ActivityPresenter {
    void attachView(ActivityListView view);

    void refresh(int type);

    boolean loadMore(final int type);

}
