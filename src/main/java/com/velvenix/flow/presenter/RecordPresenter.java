/*
 * Declares paged record loading by type: refresh reloads and loadMore fetches more.
 */
package com.velvenix.flow.presenter;

import com.velvenix.flow.view.RecordView;

public interface RecordPresenter {
    void attachView(RecordView view);

    void refresh(int type);

    boolean loadMore(final int type);

}
