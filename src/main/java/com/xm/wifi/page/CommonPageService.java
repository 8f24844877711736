/*
 * Opens a shell activity for a routing channel. checkLaunchARouterShellActivity answers whether
 * FragmentRouter has the channel id registered, and launchARouterShellActivity starts
 * ARouterShellActivity from the current top activity with the channel id as an intent extra. The
 * check is separate from the launch, so a caller checks before launching.
 */
package com.xm.wifi.page;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.wifi.activity.ARouterShellActivity;

import unnamed.FragmentRouter;
import unnamed.ShellLauncher;
import unnamed.StringDecoder;

@Keep
public  class CommonPageService implements ShellLauncher {


    public CommonPageService() {
    }

    @Override
    public boolean checkLaunchARouterShellActivity(String channelId) {
        return FragmentRouter.isRegistered(channelId);
    }

    @Override
    public void launchARouterShellActivity(String channelId) {
        Context topActivity = ActivityUtils.getTopActivity();
        // When there is no top activity, nothing is launched and no error is reported.
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, ARouterShellActivity.class);
            intent.putExtra(StringDecoder.decode(""),channelId);
            topActivity.startActivity(intent);
        }
    }

    public void launchMeditationActivity(String from) {
    }

    public void launchPreventRubNetActivity() {
    }

    public void launchDisconnectRemindActivity() {
    }

    public void launchSettingActivity() {
    }

    public void launchAboutUsActivity() {
    }

    public void launchAppInfoActivity() {
    }

    public void launchMeditationActivity() {
    }

    public void launchDirectLinkActivity() {
    }

    public void launchMemoryCleanActivity() {
    }

    @Override
    public boolean doLaunch(String target) {
        // Returns false for every target.
        return false;
    }
}
