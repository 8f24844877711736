/*
 * Parses the signed order JSON into a PayReq, checks that WeChat is installed and sends the
 * request. The listener hears only of failures found before WeChat takes the request.
 */
package com.cyridor.yun.common.base.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayResultListener;

/**
 * The app's WeChat service: hands the server-signed order to WeChat (nothing in the app takes WeChat's later
 * answer).
 */
@Route(path = "/pay/provider/WeChatService")
public class WeChatService implements IWeChatService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void pay(Context context, String orderSign, PayResultListener listener) {
        PayReq req = new PayReq();
        try {
            // Only text that is not a JSON object fails here. optString gives "" for a missing
            // key, so an incomplete order still reaches sendReq.
            JSONObject sign = new JSONObject(orderSign);
            req.appId = sign.optString("appid");
            req.partnerId = sign.optString("partnerid");
            req.prepayId = sign.optString("prepayid");
            req.packageValue = sign.optString("package");
            req.nonceStr = sign.optString("noncestr");
            req.timeStamp = sign.optString("timestamp");
            req.sign = sign.optString("sign");
        } catch (JSONException e) {
            listener.onPayFailed(-1, "bad order sign");
            return;
        }
        // The API is bound to the app id taken from the order itself.
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId);
        if (!api.isWXAppInstalled()) {
            listener.onPayFailed(-1, "WeChat is not installed");
            return;
        }
        // sendReq returns false when WeChat does not take the request, reported as -2. Code -1
        // covers a bad order or WeChat not being installed.
        if (!api.sendReq(req)) {
            listener.onPayFailed(-2, "WeChat did not take the payment");
        }
    }
}
