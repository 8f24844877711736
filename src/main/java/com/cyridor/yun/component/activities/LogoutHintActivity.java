/*
 * Opens the sign-out notice page from any context through the static start method.
 */
package com.cyridor.yun.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The page that tells the user they are being signed out (AdLoadManager opens it when the SDK's device config says so). */
public class LogoutHintActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // The flag lets the start work from a non-Activity context, which has no task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
