package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.PageRequestResult;
import com.velvenix.flow.po.response.RecordListData;
import com.velvenix.flow.presenter.RecordPresenter;
import com.velvenix.flow.view.RecordView;

import java.util.List;

/**
 * setPage(type) loads the first page of that type's orders (hideLoading ends the refresh),
 * hasMore(type) the next one (showLoading ends the loading).
 */
public class RecordListPresenterImpl extends Pager<RecordListData> implements RecordPresenter {
    private RecordView view;
    private int type;

    @Override
    public void attachView(RecordView view) {
        this.view = view;
    }

    @Override
    public void setPage(int type) {
        this.type = type;
        loadFirst();
    }

    @Override
    public boolean hasMore(int type) {
        this.type = type;
        return loadNext();
    }

    @Override
    void request(String stamp, FlowRepository.DataCallback<PageRequestResult<List<RecordListData>>> callback) {
        FlowRepository.getInstance().getRecordList(callback, type, stamp, PAGE_SIZE);
    }

    @Override
    void onPage(boolean more, List<RecordListData> items) {
        if (more) {
            view.showMoreRecords(items);
            view.showLoading();
        } else {
            view.showRecords(items);
            view.hideLoading();
        }
    }

    @Override
    void onFail(boolean more, String errMsg) {
        view.showRefreshError();
        if (more) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }
}
