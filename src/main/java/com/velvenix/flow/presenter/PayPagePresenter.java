package com.velvenix.flow.presenter;

import com.velvenix.flow.view.ShareFlowView;

/**
 * Binds a ShareFlowView and offers refresh and loadMore. detachView releases the view.
 */
public interface PayPagePresenter {

    void attachView(ShareFlowView view);

    void refresh();

    void loadMore();

    void detachView();

}
