/*
 * Wraps a Listener so that two command codes clear the session's started flag first; every message
 * is then forwarded.
 */
package com.zx.net;

import com.zx.module.base.Listener;

import unnamed.StringDecoder;

public class FlagResettingListener implements Listener {

    public final StatusReporter session;

    public final Listener listener;

    public FlagResettingListener(StatusReporter session, Listener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onMessage(String cmdCode, String json) {
        // A null cmdCode throws NullPointerException here and is not forwarded.
        if (cmdCode.equals(StringDecoder.decode("")) || cmdCode.equals(StringDecoder.decode(""))) {
            //重置标志
            session.started.set(false);
        }
        // Forwarding after the reset means the delegate already sees started as false.
        listener.onMessage(cmdCode, json);
    }

}
