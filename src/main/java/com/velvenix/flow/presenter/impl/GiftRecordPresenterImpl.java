/*
 * Pages the gift exchange records through Pager: request() asks for PAGE_SIZE records with the
 * stamp Pager gives, and onPage and onFail turn the answers into GiftRecordView calls.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.GiftRecordListData;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.presenter.GiftRecordPresenter;
import com.velvenix.flow.view.GiftRecordView;

import java.util.List;

/**
 * refresh() loads the first page, loadMore() the next one.
 */
public class GiftRecordPresenterImpl extends Pager<GiftRecordListData> implements GiftRecordPresenter {
    private GiftRecordView view;

    @Override
    public void attachView(GiftRecordView view) {
        this.view = view;
    }

    @Override
    public boolean loadMore() {
        // Answers false, with no request made, once the last answer reported no next page.
        return loadNext();
    }

    @Override
    public void refresh() {
        loadFirst();
    }

    @Override
    void request(String stamp, FlowRepository.DataCallback<PageRequestResult<List<GiftRecordListData>>> callback) {
        FlowRepository.getInstance().getGiftRecords(callback, stamp, PAGE_SIZE);
    }

    @Override
    void onPage(boolean more, List<GiftRecordListData> items) {
        // more separates appending a next page from replacing the list after a refresh.
        if (more) {
            view.showMoreRecords(items);
            view.endLoadingMore();
        } else {
            view.showRecords(items);
            view.endRefreshing();
        }
    }

    @Override
    void onFail(boolean more, String errMsg) {
        // Both kinds of failure show the network error; only the spinner that is running is ended.
        view.showNetworkError();
        if (more) {
            view.endLoadingMore();
        } else {
            view.endRefreshing();
        }
    }
}
