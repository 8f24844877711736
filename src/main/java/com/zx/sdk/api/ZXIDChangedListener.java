/*
 * Single-method listener that receives the new ZXID text.
 */
package com.zx.sdk.api;

/** Told the new value when a ZXID changes. */
public interface ZXIDChangedListener {
    void onChange(String zxid);
}
