/*
 * Shows MyFlowInfoData and signals when a refresh has completed.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.MyFlowInfoData;

public interface FlowInfoView extends BaseView {
    void showFlowInfo(MyFlowInfoData flowInfo);

    void onRefreshComplete();
}
