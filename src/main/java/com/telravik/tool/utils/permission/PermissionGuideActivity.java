/*
 * Shows the tips screen and reports the user's answer through a callback that an Intent cannot
 * carry. showGuide parks the callback in a static field, and onCreate takes it from there once.
 * Across a configuration change the callback travels as the retained non-configuration instance.
 * Continue, Not now and back all end in answer, which finishes the screen and reports only once.
 * Both lists are always empty, so callers learn only yes or no.
 */
package com.telravik.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvevan.major.R;

import java.util.Collections;
import java.util.List;

/**
 * Explains why a permission is asked before the app asks for it: shows the tips, and reports whether
 * the user went on (Continue) or not (Not now, or back).
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onResult(boolean success, List<String> grantedList, List<String> deniedList);
    }

    public static final String EXTRA_TIPS = "permission_guide_tips";
    public static final String EXTRA_FROM = "permission_guide_from";

    /**
     * Holds the callback only between showGuide and the next onCreate, which clears it.
     */
    private static PermissionCallback pendingCallback;

    private PermissionCallback callback;
    /**
     * Stops a second tap, or a back press after a tap, from reporting twice.
     */
    private boolean answered;

    public static void showGuide(Activity activity, String tips, PermissionCallback callback, String from) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object retained = getLastCustomNonConfigurationInstance();
        // After a rotation the retained instance wins, because the static was already cleared on
        // the first create.
        callback = retained instanceof PermissionCallback ? (PermissionCallback) retained : pendingCallback;
        pendingCallback = null;
        setContentView(R.layout.activity_permission_guide);
        ((TextView) findViewById(R.id.permission_guide_tips)).setText(getIntent().getStringExtra(EXTRA_TIPS));
        findViewById(R.id.permission_guide_confirm).setOnClickListener(v -> answer(true));
        findViewById(R.id.permission_guide_cancel).setOnClickListener(v -> answer(false));
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return callback;
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    private void answer(boolean success) {
        if (answered) {
            return;
        }
        answered = true;
        finish();
        if (callback != null) {
            callback.onResult(success, Collections.emptyList(), Collections.emptyList());
        }
    }
}
