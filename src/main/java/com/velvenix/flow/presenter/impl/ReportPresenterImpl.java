/*
 * One repository call whose plain ViewCallback ignores success and shows a toast on failure, so
 * the view gets no other answer.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.presenter.ReportPresenter;
import com.velvenix.flow.view.PageView;

/**
 * Reports a share of an activity: its share code, the share target's position and its url.
 */
public class ReportPresenterImpl implements ReportPresenter {
    private PageView view;

    @Override
    public void attachView(PageView view) {
        this.view = view;
    }

    @Override
    public void reportShare(String shareCode, int position, String shareUrl) {
        FlowRepository.getInstance().shareLogBack(new ViewCallback<Void>(view), shareCode, position, shareUrl);
    }
}
