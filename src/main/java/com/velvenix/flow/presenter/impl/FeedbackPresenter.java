/*
 * Sends feedback text and tells the LoadingView once the server accepts it; a failure only shows
 * ViewCallback's toast.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.MyApplication;
import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.presenter.SharePresenter;
import com.velvenix.flow.view.LoadingView;

/**
 * sendFeedback(content) sends the feedback with the user's phone as phone and linker.
 */
public class FeedbackPresenter implements SharePresenter {
    private LoadingView view;

    @Override
    public void attachView(LoadingView view) {
        this.view = view;
    }

    @Override
    public void sendFeedback(String content) {
        // The phone is read at send time, so it follows the user stored at that moment.
        String phone = MyApplication.getInstance().getUserInfo().getPhone();
        // A Void call answers the no-argument onSuccess, which is why that one is overridden.
        FlowRepository.getInstance().feedback(new ViewCallback<Void>(view) {
            @Override
            public void onSuccess() {
                view.onFeedbackSent();
            }
        }, content, phone, phone);
    }
}
