/*
 * Receives the IP-based location that LocationPresenter loads.
 */
package com.velvenix.flow.view;

import com.velvenix.flow.po.response.IPLoctionData;

public interface LocationView extends BaseView {
    void showLocation(IPLoctionData data);
}
