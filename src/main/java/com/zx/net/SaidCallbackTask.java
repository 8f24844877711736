/*
 * Runnable that forwards app id, app key, secret, device id, extra and channel to
 * SdkContext.requestSaid. Any throwable, including obtainApi refusing a stopped or unstarted SDK,
 * becomes onFailed(10000, message) when a callback exists, and is reported.
 */
package com.zx.net;

import com.zx.sdk.api.SAIDCallback;

import unnamed.StringDecoder;

public class SaidCallbackTask implements Runnable {

    public final String appId;
    public final String appKey;
    public final String secret;
    public final String deviceId;
    public final String extra;
    public final String channel;
    public final SAIDCallback callback;

    public SaidCallbackTask(SdkFacade root, String appId, String appKey, String secret, String deviceId, String extra, String channel, SAIDCallback callback) {
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
        this.deviceId = deviceId;
        this.extra = extra;
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SdkContext api = SdkFacade.obtainApi();
            api.requestSaid(appId, appKey, secret, deviceId, extra, channel, callback);
        } catch (Throwable throwable) {
            if (callback != null) {
                // getMessage() may be null, in which case onFailed receives null as the message.
                callback.onFailed(10000, throwable.getMessage());
            }
            ExceptionReporter.report(throwable, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
