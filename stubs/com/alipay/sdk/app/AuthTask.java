// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk), which can't be had. With no Alipay app
// behind it, an auth answers as not signed in (the user left the auth: status 6001), unless a test's
// own call has set the result the next auth gives.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public static Map<String, String> nextResult;

    public AuthTask(Activity activity) {
    }

    /**
     * Ignores both arguments and returns at once, whereas the Alipay SDK's authV2 runs the auth
     * with them.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result != null) {
            return result;
        }
        Map<String, String> notSignedIn = new HashMap<>();
        notSignedIn.put("resultStatus", "6001");
        notSignedIn.put("result", "");
        notSignedIn.put("memo", "");
        return notSignedIn;
    }
}
