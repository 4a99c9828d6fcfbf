package com.velvenix.flow.network;

public class UrlConfig {

    private static String customHost = System.getProperty("flow.host", "");
    private static String defaultHost = "service.example";

    public static String getBaseUrl() {
        String host = defaultHost;
        if(null != customHost && !"".equals(customHost))
            host = customHost;
        return "http://" + host + "/flow_v3_service/";
    }

    public static final String SERVICE_FLOW_URL = getBaseUrl() + "service-flow.jsp";
    public static final String GOTO_ROTATE_URL = getBaseUrl()+"api/gotoRotate";
    public static final String CHECK_APP_VERSION_URL = getBaseUrl() + "api/checkAppVersion";
}
