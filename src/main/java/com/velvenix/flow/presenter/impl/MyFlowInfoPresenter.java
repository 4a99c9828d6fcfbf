/*
 * Refreshes the user's flow info into FlowInfoView, taken through the constructor, and reports the
 * refresh complete on success and on failure.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.MyFlowInfoData;
import com.velvenix.flow.presenter.RefreshPresenter;
import com.velvenix.flow.view.FlowInfoView;

public class MyFlowInfoPresenter implements RefreshPresenter {
    private FlowInfoView view;

    public MyFlowInfoPresenter(FlowInfoView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        FlowRepository.getInstance().getMyFlowInfo(new ViewCallback<MyFlowInfoData>(view) {
            @Override
            public void onSuccess(MyFlowInfoData data) {
                // Data is shown before completion is reported.
                view.showFlowInfo(data);
                view.onRefreshComplete();
            }

            @Override
            public void onError(String errMsg) {
                // Completion is reported first, then the default toast.
                view.onRefreshComplete();
                super.onError(errMsg);
            }
        });
    }
}
