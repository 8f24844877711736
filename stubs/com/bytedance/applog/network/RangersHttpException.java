/*
 * Stand-in for the ByteDance AppLog SDK's HTTP error (not available here).
 */
package com.bytedance.applog.network;

/** An HTTP request of the report channel that failed with a status code. */
public class RangersHttpException extends Exception {
    private final int responseCode;

    public RangersHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
