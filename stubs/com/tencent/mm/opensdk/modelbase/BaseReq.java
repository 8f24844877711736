// Stand-in for WeChat's OpenSDK (com.tencent.mm.opensdk), which can't be had: a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
