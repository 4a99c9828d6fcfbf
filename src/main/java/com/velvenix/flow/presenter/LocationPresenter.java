package com.velvenix.flow.presenter;

import com.velvenix.flow.view.LocationView;

/**
 * Binds a LocationView. detachView undoes attachView.
 */
public interface LocationPresenter {
    void attachView(LocationView view);
    void detachView();
}
