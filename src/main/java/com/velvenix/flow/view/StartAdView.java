/*
 * Receives the start ad that StartAdPresenter loads.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.StartAdData;

public interface StartAdView extends BaseView{
    void showStartAd(StartAdData data);
}
