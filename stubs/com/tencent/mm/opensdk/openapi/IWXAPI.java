// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which can't be had: the API object that
// talks to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    /**
     * This takes only a PayReq here, whereas the OpenSDK's sendReq accepts any BaseReq.
     */
    boolean sendReq(PayReq req);
}
