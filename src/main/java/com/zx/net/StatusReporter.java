/*
 * A shared singleton that holds started and stopped flags and a listener. reportStatus builds a
 * request from NetClient's parameter headers and the encrypted config uuid, runs it synchronously
 * through RealCall on NetClient's client, and hands the response body to the session's listener.
 * The listener must be set before a report runs, as SdkContext.start does.
 */
package com.zx.net;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

/** The SDK service's state, the listener that its status report answers to, and the report itself. */
public class StatusReporter {

    public static final class InstanceHolder {
        public static final StatusReporter INSTANCE = new StatusReporter();
    }

    /**
     * Atomic, so threads can read and set the state without a lock.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public Listener listener;

    public boolean isStarted() {
        return started.get();
    }

    public boolean isStopped() {
        return stopped.get();
    }

    /** Sends the session (encrypted with the status key) and hands the server's answer to the session's listener. */
    public static void reportStatus(StatusReporter session) throws Exception {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.headers.putAll(NetClient.buildParams(CryptoKeysB.a()));
        // setUrl returns the builder, so the method is set on the same builder in this statement;
        // a malformed decoded address throws here before any request goes out.
        builder.setUrl(StringDecoder.decode("")).method = StringDecoder.decode("");
        builder.body = RequestBody.createFromString(MediaType.parseOrNull(StringDecoder.decode("")),
                CryptoKeysB.encrypt(ConfigFields.Holder.INSTANCE.uuid));
        // Synchronous: it blocks the calling thread, so it belongs on a worker such as the network
        // executor.
        HttpResponse response = new RealCall(NetClient.httpClient, new RequestConfig(builder)).execute();
        // A null listener here throws NullPointerException after the request has already been
        // sent.
        session.listener.onMessage(StringDecoder.decode(""), response.body.string());
    }
}
