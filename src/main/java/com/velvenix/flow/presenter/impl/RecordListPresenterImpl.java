/*
 * Pages the order records of one type through Pager; the type is stored before each load because
 * request() reads it when Pager calls it.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.po.response.RecordListData;
import com.velvenix.flow.presenter.RecordPresenter;
import com.velvenix.flow.view.RecordView;

import java.util.List;

/**
 * refresh(type) loads the first page of that type's orders, loadMore(type) the next one.
 */
public class RecordListPresenterImpl extends Pager<RecordListData> implements RecordPresenter {
    private RecordView view;
    /**
     * Last type passed to refresh or loadMore.
     */
    private int type;

    @Override
    public void attachView(RecordView view) {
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
    void request(String stamp, FlowRepository.DataCallback<PageRequestResult<List<RecordListData>>> callback) {
        // Asks for PAGE_SIZE records of the stored type with Pager's stamp.
        FlowRepository.getInstance().getRecordList(callback, type, stamp, PAGE_SIZE);
    }

    @Override
    void onPage(boolean more, List<RecordListData> items) {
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
        // The refresh error is shown for both kinds of failure; only the end call depends on more.
        view.showRefreshError();
        if (more) {
            view.endLoadingMore();
        } else {
            view.endRefreshing();
        }
    }
}
