/*
 * Looks up the city by IP, keeps it in Hawk storage as JSON and shows it; a failure only toasts.
 */
package com.velvenix.flow.presenter.impl;

import com.velvenix.flow.network.FlowRepository;
import com.velvenix.flow.po.response.IPLoctionData;
import com.velvenix.flow.presenter.LocationPresenter;
import com.velvenix.flow.util.GsonUtil;
import com.velvenix.flow.util.HawkUtil;
import com.velvenix.flow.view.LocationView;

public class IpLocationPresenterImpl implements LocationPresenter {
    private LocationView view;

    @Override
    public void attachView(LocationView view) {
        this.view = view;
    }

    /**
     * Gets the city by IP and caches it for the screens that read "sp_ip_loction_info".
     */
    @Override
    public void loadLocation() {
        FlowRepository.getInstance().getCityByIp(new ViewCallback<IPLoctionData>(view) {
            @Override
            public void onSuccess(IPLoctionData data) {
                // Written before the view is told, so anything the view triggers already reads the
                // new value; it replaces any earlier city.
                HawkUtil.put("sp_ip_loction_info", GsonUtil.toJson(data));
                view.showLocation(data);
            }
        });
    }
}
