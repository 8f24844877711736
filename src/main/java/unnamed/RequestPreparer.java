/*
 * A static-only class with a private constructor; prepare returns at once, touching neither the
 * object nor any state.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The last step of VolleyRequestSender's signed device info before it is sent. BaseRequest sends the same info
 * without one, and nothing in the tree adds to it, so the info goes as it was signed.
 */
public final class RequestPreparer {
    private RequestPreparer() {
    }

    public static void prepare(JSONObject signedInfo) {
    }
}
