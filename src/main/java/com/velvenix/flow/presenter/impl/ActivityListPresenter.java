/*
 * Feeds Pager the activity-list request for the current type and maps each page or failure onto
 * ActivityListView calls. refresh and loadMore store the type first, because Pager calls request()
 * directly from loadFirst or loadNext and request() reads the field.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.ActivityData;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.presenter.ActivityPresenter;
import com.velvenix.flow.view.ActivityListView;

import java.util.List;

/**
 * ActivityFragment: refresh(type) loads the first page of that type's activities, loadMore(type)
 * the next one.
 */
public class ActivityListPresenter extends Pager<ActivityData> implements ActivityPresenter {
    private ActivityListView view;
    /**
     * Last type given to refresh or loadMore; read by request().
     */
    private int type;

    @Override
    public void attachView(ActivityListView view) {
        this.view = view;
    }

    @Override
    public void refresh(int type) {
        this.type = type;
        loadFirst();
    }

    @Override
    public boolean loadMore(int type) {
        this.type = type;
        return loadNext();
    }

    @Override
    void request(String stamp, FlowRepository.DataCallback<PageRequestResult<List<ActivityData>>> callback) {
        FlowRepository.getInstance().getActivityList(callback, type, stamp, PAGE_SIZE);
    }

    @Override
    void onPage(boolean more, List<ActivityData> items) {
        if (more) {
            view.showMoreActivities(items);
            view.endLoadingMore();
        } else {
            view.showActivities(items);
            // A first page that is null or empty also asks for the empty state.
            if (items == null || items.isEmpty()) {
                view.showEmpty();
            }
            view.endRefreshing();
        }
    }

    @Override
    void onFail(boolean more, String errMsg) {
        // The error is shown for both kinds of load; then the matching end call stops that
        // spinner.
        view.showError();
        if (more) {
            view.endLoadingMore();
        } else {
            view.endRefreshing();
        }
    }
}
