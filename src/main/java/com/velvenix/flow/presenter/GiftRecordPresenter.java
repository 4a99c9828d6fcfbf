package com.velvenix.flow.presenter;

import com.velvenix.flow.view.GiftRecordView;

/**
 * Unlike RecordPresenter, hasMore takes no page, so paging state stays inside.
 */
public interface GiftRecordPresenter {
    void attachView(GiftRecordView view);

    boolean hasMore();

    void detachView();
}
