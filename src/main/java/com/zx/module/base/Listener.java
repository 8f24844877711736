/*
 * A single-method interface taking a command code and its JSON text.
 */
package com.zx.module.base;

/** Receives the SDK's messages: a command code and its JSON. */
public interface Listener {
    void onMessage(String cmdCode, String json);
}
