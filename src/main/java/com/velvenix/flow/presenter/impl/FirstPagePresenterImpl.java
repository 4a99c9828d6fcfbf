/*
 * Presenter of the first page: one repository call per refresh, answered by a ViewCallback that
 * updates FirstPageView on either outcome.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.FlowFirstPageData;
import com.velvenix.flow.presenter.FirstPagePresenter;
import com.velvenix.flow.view.FirstPageView;

import java.util.List;

public class FirstPagePresenterImpl implements FirstPagePresenter {
    private FirstPageView view;

    @Override
    public void attachView(FirstPageView view) {
        this.view = view;
    }

    /**
     * Loads the first-page menu and ends the refresh. On a failure the list stays
     * (showFirstPage(null) only updates the error layout).
     */
    @Override
    public void refresh() {
        FlowRepository.getInstance().getFlowFirstPage(new ViewCallback<List<FlowFirstPageData>>(view) {
            @Override
            public void onSuccess(List<FlowFirstPageData> data) {
                view.showFirstPage(data);
                view.endRefreshing();
            }

            // Ending the refresh here matters: without it the spinner would keep running after a
            // failure.
            @Override
            public void onError(String errMsg) {
                view.showFirstPage(null);
                view.endRefreshing();
                // Called last so the default toast still shows after the view has been updated.
                super.onError(errMsg);
            }
        });
    }
}
