/*
 * Hosts one fragment full screen in android.R.id.content; FragmentRouter finds it from the
 * intent's URL, and the fragment gets back presses first. An unknown URL closes the screen at
 * once. The public statics are shared by every instance, so the last page opened overwrites
 * shellTarget and whatever its pages set.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xm.wifi.fragment.AbstractFragment;

import unnamed.FragmentRouter;
import unnamed.StringDecoder;

/**
 * Shows the routed fragment that the URL in its intent names (CommonPageService starts it). The statics
 * hold the state of the page shown, which its pages set before they report.
 */
public class ARouterShellActivity extends AppCompatActivity {
    /** The intent extra that CommonPageService puts the URL under (hidden). */
    public static final String EXTRA_URL = StringDecoder.decode("");

    public static String pageTitle = "";
    public static String detectUrl = "";
    public static String sourceTag = "";
    public static String shellTarget = "";

    private AbstractFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        fragment = FragmentRouter.getFragment(url);
        if (fragment == null) {
            finish();
            return;
        }
        shellTarget = url;
        // On recreation the fragment manager restores the old fragment itself. That fragment is
        // looked up and kept, and the router's new one is never added, so back presses reach the
        // fragment on screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        } else {
            Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof AbstractFragment) {
                fragment = (AbstractFragment) restored;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true from shouldHandleBack consumes the press.
        if (fragment == null || !fragment.shouldHandleBack()) {
            super.onBackPressed();
        }
    }
}
