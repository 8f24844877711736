/*
 * A Volley error that carries the server's own code and message in public fields, both unset (0
 * and null) until assigned.
 */
package com.cyridor.yun.common.base.net;

import com.android.volley.VolleyError;

/** The server answered, but with an error code of its own and its message. */
public class StarbabaServerError extends VolleyError {
    public int errorCode;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This overrides Throwable's message, so logs and callers see the server's message, or null
     * when none was set.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
