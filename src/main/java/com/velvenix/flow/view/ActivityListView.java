/*
 * Receives activity lists from ActivityPresenter: the first page, appended pages, the end of a
 * refresh or load, and empty or error states.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.ActivityData;

import java.util.List;

public interface ActivityListView extends BaseView  {
    void showActivities(List<ActivityData> array);
    void showMoreActivities(List<ActivityData> array);
    void endLoadingMore();
    void endRefreshing();
    void showEmpty();
    void showError();
}
