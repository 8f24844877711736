// Stand-in for WeChat's OpenSDK (com.tencent.mm.opensdk), which can't be had: the WeChat app's API.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
