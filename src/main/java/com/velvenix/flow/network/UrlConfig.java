/*
 * Resolves the service base URL: a non-empty flow.host system property replaces defaultHost and
 * switches the scheme to http, and otherwise defaultHost is used over https.
 */
package com.velvenix.flow.network;

public class UrlConfig {

    /**
     * Read once when the class loads, so setting flow.host later has no effect.
     */
    private static String customHost = System.getProperty("flow.host", "");
    private static String defaultHost = "service.example";

    public static String getBaseUrl() {
        String host = defaultHost;
        String scheme = "https://";
        // flow.host points at the backend replacement on this machine, which speaks plain http.
        if(null != customHost && !"".equals(customHost)) {
            host = customHost;
            scheme = "http://";
        }
        return scheme + host + "/flow_v3_service/";
    }

    /**
     * Computed once at class load, after the host fields above are set, so these URLs follow the
     * same host choice as getBaseUrl.
     */
    public static final String SERVICE_FLOW_URL = getBaseUrl() + "service-flow.jsp";
    public static final String GOTO_ROTATE_URL = getBaseUrl()+"api/gotoRotate";
    public static final String CHECK_APP_VERSION_URL = getBaseUrl() + "api/checkAppVersion";
}
