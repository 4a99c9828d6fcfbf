package com.velvenix.flow.view;

import com.velvenix.flow.po.response.FlowFirstPageData;

import java.util.List;

/**
 * Attached by FirstPagePresenter. It adds the first-page list and endRefreshing.
 */
public interface FirstPageView extends BaseView {
    void showFirstPage(List<FlowFirstPageData> array);
    void endRefreshing();
}
