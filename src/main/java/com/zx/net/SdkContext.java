/*
 * The start method first sets up NetClient's HTTP client, logging a failure rather than throwing
 * it. It then points StatusReporter's listener at a FlagResettingListener that wraps this object,
 * and queues the session report and the config fetch on the network executor. Server answers reach
 * onMessage, which passes the JSON to the IdListenerStore whatever the command code; the two
 * native methods carry the id requests.
 */
package com.zx.net;

import com.zx.module.annotation.Java2C;
import com.zx.module.base.Listener;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.SAIDCallback;

/**
 * The SDK's API object: its start sets up the HTTP client and runs the session report and the config fetch; the
 * status messages go on to the id-change listeners. The id requests themselves are in the native library.
 */
public class SdkContext implements Listener {

    public static final class InstanceHolder {
        public static final SdkContext INSTANCE = new SdkContext();
    }

    /**
     * Receives every answer that onMessage gets.
     */
    public final IdListenerStore idDispatcher = new IdListenerStore();

    public void start() {
        // A failed client set-up is only logged; the two tasks are still queued afterwards.
        try {
            NetClient.initHttpClient();
        } catch (Throwable throwable) {
            AppLogger.logThrowable(throwable);
        }
        StatusReporter status = StatusReporter.InstanceHolder.INSTANCE;
        // Set before the tasks are queued, so the session report finds its listener when the
        // answer comes back.
        status.listener = new FlagResettingListener(status, this);
        ThreadPools pools = ThreadPools.SingletonHolder.instance;
        pools.networkExecutor.execute(new SessionTask(status));
        pools.networkExecutor.execute(new ConfigFetchTask());
    }

    @Override
    public void onMessage(String cmdCode, String json) {
        // The command code is ignored: every answer goes to the id dispatcher.
        idDispatcher.onResult(json);
    }

    @Java2C.Method2C
    public native void fetchCallback(String sessionId, Callback callback) throws Throwable;

    @Java2C.Method2C
    public native void requestSaid(String appId, String appKey, String secret, String deviceId, String extra, String channel, SAIDCallback callback) throws Throwable;
}
