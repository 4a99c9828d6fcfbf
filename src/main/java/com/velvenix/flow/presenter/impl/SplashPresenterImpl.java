/*
 * Fetches the start ad with the version of the cached ad, if any, then caches the answer under
 * sp_startad_info and shows it. A failure only toasts and leaves the cache as it was.
 */
package com.velvenix.flow.presenter.impl;

import android.text.TextUtils;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.StartAdData;
import com.velvenix.flow.presenter.StartAdPresenter;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.view.StartAdView;

public class SplashPresenterImpl implements StartAdPresenter {
    private StartAdView view;

    @Override
    public void attachView(StartAdView view) {
        this.view = view;
    }

    /**
     * Fetches the start ad, sending the cached ad's version, and keeps it for the next start.
     */
    @Override
    public void loadStartAd() {
        String cache = HawkUtil.get("sp_startad_info", "");
        // An empty cache gives null, and the request then sends an empty version.
        StartAdData cached = TextUtils.isEmpty(cache) ? null : GsonUtil.fromJson(cache, StartAdData.class);
        FlowRepository.getInstance().getStartAd(new ViewCallback<StartAdData>(view) {
            @Override
            public void onSuccess(StartAdData data) {
                // Replacing the cache means the next start sends this ad's version.
                HawkUtil.put("sp_startad_info", GsonUtil.toJson(data));
                view.showStartAd(data);
            }
        }, cached != null ? cached.getVersion() : "");
    }
}
