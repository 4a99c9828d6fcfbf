/*
 * Receives gift records for GiftRecordPresenter: the first page, appended pages, the end of a
 * refresh or load, and empty and network error states.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.GiftRecordListData;

import java.util.List;

public interface GiftRecordView extends BaseView {
    void showRecords(List<GiftRecordListData> array);
    void showMoreRecords(List<GiftRecordListData> array);
    void endLoadingMore();
    void endRefreshing();
    void showEmpty();
    void showNetworkError();
}
