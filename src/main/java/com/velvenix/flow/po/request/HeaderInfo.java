/*
 * Holds client identity and device values as a mutable bean that is read and written only through
 * its getters and setters. Every field starts at 0 or an empty string, so a fresh instance never
 * returns null until a setter is passed null.
 */
package com.velvenix.flow.po.request;

public class HeaderInfo {
    // 用户ID
    private int userId = 0;
    // token用户校验
    private String token = "";
    /**
     * The int fields userId and cityId default to 0, so a zero here cannot be told apart from a
     * value that was never set.
     */
    private int cityId = 0;
    /**
     * The device and SDK strings start empty rather than null, so they can be compared or joined
     * without a null check unless a setter stored null.
     */
    private String imei = "";
    private String mobileModel = "";
    private String mobileBrand = "";
    private String sdkVersion = "";
    // 渠道ID
    private String channel = "";
    // 用户客户端设备号
    private String clientId = "";
    // 客户手机号码
    private String mobile = "";

    public String getChannel() {
        return channel;
    }

    public int getCityId() {
        return cityId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getImei() {
        return imei;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
