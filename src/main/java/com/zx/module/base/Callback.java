/*
 * A single-method interface; NetworkProbe hands it either the fetched config or an error JSON.
 */
package com.zx.module.base;

/** Receives one answer (a JSON text) of an SDK module. */
public interface Callback {
    void callback(String result);
}
