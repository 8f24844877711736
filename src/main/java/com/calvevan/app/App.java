package com.calvevan.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.zx.net.SdkFacade;

import unnamed.ActivityTracker;
import unnamed.AppBootstrap2;
import unnamed.InsertAdManager;
import unnamed.NoOpListener;
import unnamed.StringDecoder;

/**
 * The app: sets up the app singleton, the SDK with the app's config, the device-id SDK, the activity tracking
 * and the router.
 */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppBootstrap2.attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonApp.init(this);
        ARouter.init(this);
        AppBootstrap2.initWithConfig(this, createConfig(), NoOpListener.instance);
        SdkFacade.init(this);
        ActivityTracker.init(this);
        AppBootstrap2.registerListener(InsertAdManager.getInstance());
    }

    private AppBootstrap2.AppConfig createConfig() {
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        return new AppBootstrap2.AppConfig(
                StringDecoder.decode(""),
                false,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                icon,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                false,
                StringDecoder.decode(""),
                LaunchActivity.class,
                LaunchActivity.class);
    }
}
