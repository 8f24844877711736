/*
 * Starts the SDK in a fixed order and exposes the installed config and the front activity. install
 * has to come first, because the very next step reads SdkConfig.getAdConfig(). After that come the
 * activity lifecycle tracker, the app init provider and the lifecycle monitor, which is registered
 * before it is started. The getters read what SdkConfig holds, so they are meant for use after
 * launch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Launches the SDK with the app's config and gives the splash flow what it shows the splash with.
 */
public class SplashUtils {

    /**
     * Installs the config and starts the SDK's modules: the ad networks' registry (AdSourceManager, with the networks
     * whose keys the config gives), its activity lifecycle tracker (analytics), the init
     * provider, the lifecycle ad monitor, then (with auto-init) the splash component, prepared with the app's init hook.
     */
    public static void launch(Application application, SdkConfig config) {
        SdkConfig.install(application, config);
        AdSourceManager.obtain(SdkConfig.getAdConfig());
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ProviderManager.getInstance().getAppInitProvider().init(application);
        LifecycleAdMonitor monitor = new LifecycleAdMonitor();
        monitor.registerLifecycle();
        monitor.start();
        // Without auto-init, the component provider is neither initialised nor prepared here.
        if (config.isAutoInit()) {
            ComponentProvider component = ProviderManager.getInstance().getComponentProvider();
            component.init(application);
            component.prepare(application, config.getCallback());
        }
    }

    public static SdkConfig getConfig() {
        return SdkConfig.getInstance();
    }

    /** The activity the splash shows over: the one in front. */
    public static Activity getActivity() {
        return SdkConfig.getCurrentActivity();
    }

    /** The config, which holds the callback the splash component reports to. */
    public static SdkConfig getSplashHolder() {
        // Returns the same instance as getConfig.
        return SdkConfig.getInstance();
    }
}
