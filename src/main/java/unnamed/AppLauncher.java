/*
 * Holds one LaunchManager shared by all callers, which runs the module provider's init once and
 * its postInit once, each behind its own flag. The splash path calls tryInit or loadIfAllowed for
 * init, and later initSdk with the Application. The request methods build server calls through
 * RequestManager, with decoded endpoint and parameter names, and hand the results to the given
 * IResponse.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telravik.tool.network.response.IResponse;

/**
 * The SDK's launch side: the requests the splash flow makes (splash ad, consent flag, remote config,
 * enabled check) and the start of its modules.
 */
public class AppLauncher {

    private static final LaunchManager manager = new LaunchManager();

    public static LaunchManager getManager() {
        return manager;
    }

    /** Starts the launch side for the splash activity. */
    public static void tryInit(Activity activity) {
        manager.init();
    }

    /** On the first start, starts the launch side once the user has agreed to the privacy policy. */
    public static void loadIfAllowed() {
        // While the stored consent flag is false nothing starts; a call made after consent runs
        // init then.
        if (PrefsStore.readPrefKeyFlag()) {
            manager.init();
        }
    }

    public static class LaunchManager {

        private boolean initialized;
        private boolean sdkStarted;

        /** Starts the modules once. */
        public synchronized void init() {
            // The flag and synchronized together make concurrent callers run the provider's init
            // at most once.
            if (initialized) {
                return;
            }
            initialized = true;
            Context context = SdkConfig.getContext();
            if (context != null) {
                ProviderManager.getInstance().getAppInitProvider().init(context);
            }
        }

        /** Gives the modules their post-init once (the ad SDKs start there). */
        public synchronized void initSdk(Application application) {
            // A null application returns without setting the flag, so a later call with a real
            // Application can still run postInit.
            if (sdkStarted || application == null) {
                return;
            }
            sdkStarted = true;
            ProviderManager.getInstance().getAppInitProvider().postInit(application);
        }

        /** Prepares the splash component with the app's init hook. */
        public void prepare(Context context) {
            SdkConfig config = SplashUtils.getSplashHolder();
            // With no splash holder the component is prepared with a null callback.
            ProviderManager.getInstance().getComponentProvider()
                    .prepare(context, config != null ? config.getCallback() : null);
        }

        /** Asks for the splash ad of this device, with its stored value and ad flag. */
        public void requestSplashAd(Context context, boolean refresh, String value, boolean adEnabled,
                                    IResponse<Object> response) {
            // The three parameters carry refresh, the stored value and the ad flag, in that order,
            // under names decoded at call time.
            RequestManager.request(StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""), refresh)
                    .addParam(StringDecoder.decode(""), value)
                    .addParam(StringDecoder.decode(""), adEnabled)
                    .execute(response);
        }

        /** Whether the phone-state permission guide is to be shown. */
        public void fetchFlag(IResponse<Boolean> response) {
            RequestManager.request(StringDecoder.decode("")).execute(response);
        }

        public void fetchConfig(IResponse<JSONObject> response) {
            RequestManager.request(StringDecoder.decode("")).execute(response);
        }

        /** Whether the app is out of its pending state. */
        public void checkEnabled(Context context, IResponse<Boolean> response) {
            // The package name tells the server which app is asking.
            RequestManager.request(StringDecoder.decode(""))
                    .addParam(StringDecoder.decode(""), context.getPackageName())
                    .execute(response);
        }
    }
}
