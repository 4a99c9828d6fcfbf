/*
 * Default answer used by the presenters: both success methods do nothing, and every failure ends
 * in a toast on the view given to the constructor.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.view.BaseView;

/**
 * Answer to a screen's request, as DataCallback or ActionCallback: a subclass overrides the
 * onSuccess its call answers; a failure shows the server's message unless overridden.
 */
class ViewCallback<T> implements FlowRepository.DataCallback<T>, FlowRepository.ActionCallback {
    private BaseView toastView;

    ViewCallback(BaseView view) {
        this.toastView = view;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // Coded failures drop the code and go through onError, so overriding onError alone covers
        // both kinds.
        onError(errMsg);
    }

    @Override
    public void onError(String errMsg) {
        toastView.showToast(errMsg);
    }
}
