// Stand-in for Alipay's PayTask: no Alipay here, so payV2(..) answers unpaid ("6001") unless a test set the next status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payment (only) answers this resultStatus. */
    public static synchronized void setNextResultStatus(String status) {
        nextStatus = status;
    }

    private static synchronized String takeStatus() {
        String s = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        return s;
    }

    /**
     * Ignores both arguments; Alipay's result also carries result and memo keys.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", takeStatus());
        return result;
    }
}
