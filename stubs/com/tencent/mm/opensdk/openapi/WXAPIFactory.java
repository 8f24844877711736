// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which can't be had. There is no WeChat
// app behind it: the API it makes says WeChat is not installed and sends nothing, unless a test's own
// call has set installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    public static boolean installed;
    /** The requests handed to WeChat, for a test to see. */
    public static final List<PayReq> sent = new ArrayList<>();

    /**
     * The context and appId are ignored here, whereas the OpenSDK binds the API to that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!installed) {
                    return false;
                }
                sent.add(req);
                return true;
            }
        };
    }
}
