package unnamed;

import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.net.StarbabaServerError;

/** An error handed to a purchase call's error callback: its code and message. */
public class Payload {
    public final int code;
    public final String message;

    public Payload(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The server's own error code, else the HTTP status, else -1. */
    public static Payload fromVolleyError(VolleyError error) {
        int code = -1;
        if (error instanceof StarbabaServerError) {
            code = ((StarbabaServerError) error).getErrorCode();
        } else if (error != null && error.networkResponse != null) {
            code = error.networkResponse.statusCode;
        }
        return new Payload(code, error != null ? error.getMessage() : null);
    }
}
