package com.cyridor.yun.common.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.cyridor.yun.common.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 用户模块服务
 */
public interface IUserService extends IProvider {

    /** 已登录的微信用户信息，未登录时为 null */
    WxUserLoginResult getWxUserInfo();

    /** Signs in with the device's ad head (the SDK's device sign-in). */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** Keeps when the user was attributed a second time. */
    void saveUserSecondAttributionTime(long time);
    /** When the user was attributed (the ad trackers count only a recent user). */
    long getUserAttributionTime();

    /** Tells the account server the device-id SDK's id (cdid) of the logged-in user. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
