/*
 * Receives paged records for RecordPresenter: the first page, appended pages, the end of a refresh
 * or load, and empty and refresh error states.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.RecordListData;

import java.util.List;

public interface RecordView extends BaseView {
    void showRecords(List<RecordListData> array);
    void showMoreRecords(List<RecordListData> array);
    void endLoadingMore();
    void endRefreshing();
    void showEmpty();
    void showRefreshError();
}
