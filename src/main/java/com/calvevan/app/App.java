package com.calvevan.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.module.lauch.LaunchActivity;

import unnamed.ActivityTracker;
import unnamed.AppBootstrap2;
import unnamed.CrashHandler;
import unnamed.DisplayStateMonitor;
import unnamed.InsertAdManager;
import unnamed.NoOpListener;
import unnamed.PushScheduler;
import unnamed.StringDecoder;
import unnamed.WidgetEnabler;

/**
 * The app: sets up the app singleton, the crash handler, the SDK with the app's config, the activity tracking, the
 * router, the local push, the screen-on notification and the widget requests.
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
        CrashHandler.getInstance().register(this);
        ARouter.init(this);
        AppBootstrap2.initWithConfig(this, createConfig(), NoOpListener.instance);
        ActivityTracker.init(this);
        AppBootstrap2.registerListener(InsertAdManager.getInstance());
        PushScheduler.start(this, true);
        try {
            DisplayStateMonitor.INSTANCE.registerListener(this);
        } catch (RuntimeException e) {
            // the display service's name is hidden (blank) here: no service, so no screen-on push
            e.printStackTrace();
        }
        WidgetEnabler.INSTANCE.initWidgets(this);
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
