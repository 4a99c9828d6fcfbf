package com.velvenix.flow.presenter;

import com.velvenix.flow.view.GiftRecordView;

/**
 * Unlike RecordPresenter, refresh and loadMore take no type.
 */
public interface GiftRecordPresenter {
    void attachView(GiftRecordView view);

    boolean loadMore();

    void refresh();
}
