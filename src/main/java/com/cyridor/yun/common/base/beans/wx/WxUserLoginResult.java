/*
 * Holds the server's login answer as a mutable bean with a getter and setter for each field.
 * Strings start null, numbers 0 and flags false until set, so an absent field cannot be told from
 * a zero or false one.
 */
package com.cyridor.yun.common.base.beans.wx;

/**
 * 微信登录结果: the app's user as the server answers a login, with the accounts bound to it, the
 * server's times and the (hashed) device id it was saved for.
 */
public class WxUserLoginResult {
    private String userId;
    /**
     * ctime and currentTimeStamp are raw longs as the server sends them; no unit is applied or
     * checked here.
     */
    private long ctime;
    private long currentTimeStamp;
    private String deviceId;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * This is kept apart from bindAliFlag, and nothing here keeps the two consistent.
     */
    private String aliUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
