/*
 * Extends the flow info screen with pay info, a gift list and an end-of-refresh call, for
 * PayPresenter.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.FlowGiftData;
import com.velvenix.flow.po.response.PayInfoData;

import java.util.List;

public interface PayView extends FlowInfoView {
    void showPayInfo(PayInfoData data);
    void showGifts(List<FlowGiftData> array);
    void endRefreshing();
}
