/*
 * Decides, per ad request, whether to answer the caller at once, open a stop or logout-hint
 * screen, or hold the caller until a server configuration arrives. The constructor reads the
 * released and cache flags from preferences, and handleResponse later overwrites them.
 * handleResponse stores the response, saves the stop flag and keys, passes network settings to
 * VolleyManager, and then answers every waiting callback through flushPending. Callbacks kept in
 * activeCallbacks, and any activity bound while cacheable is set, are handled later by finishAll.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.component.activities.AppStopOperationActivity;
import com.cyridor.yun.component.activities.LogoutHintActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLoadManager {
    public static final String decodedText = StringDecoder.decode("");

    /**
     * Callbacks waiting for the first server response; flushPending answers each one and then
     * empties the list.
     */
    public List<AdCallback5> pendingCallbacks;
    /**
     * Callbacks kept after a logout-hint launch while cacheable is true; finishAll notifies them
     * and then empties the list.
     */
    public List<AdCallback5> activeCallbacks;
    public AdConfig4 response;
    public Activity activity;
    public AdLoadCallback2 splashConfig;
    public boolean released = false;
    public boolean adShown = false;
    public boolean cacheEnabled;
    public boolean cacheable;

    public static AdLoadManager instance;

    /**
     * Restores the last saved flags so a stop decision from an earlier run applies before any new
     * response; each flag defaults to false when absent.
     */
    public AdLoadManager() {
        PreferenceStore2 prefs = new PreferenceStore2(SdkConfig.getContext(),
                StringDecoder.decode(""));
        released = prefs.getBoolean(StringDecoder.decode(""), false);

        prefs = new PreferenceStore2(SdkConfig.getContext(),
                StringDecoder.decode(""));
        cacheEnabled = prefs.getBoolean(StringDecoder.decode(""), false);
        cacheable = prefs.getBoolean(StringDecoder.decode(""), false);

        // Both lists are wrapped so that single adds and clears from different threads do not
        // corrupt them.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<AdCallback5>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<AdCallback5>());
    }

    /**
     * The inner null check stops two threads that both saw null from each building an instance.
     */
    public static AdLoadManager getInstance() {
        if (instance == null) {
            synchronized (AdLoadManager.class) {
                if (instance == null) {
                    instance = new AdLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * method becomes cacheEnabled and resend becomes cacheable, and all three values are passed on
     * to VolleyManager for its requests.
     */
    public void setNetConfig(boolean method, boolean resend, long timer) {
        cacheEnabled = method;
        cacheable = resend;
        VolleyManager.getInstance(SdkConfig.getContext()).configureRequest(method, resend, timer);
    }

    /**
     * The activity and config are kept only when cacheable is true and no stop is in force;
     * otherwise nothing is bound, and finishAll falls back to the callbacks.
     */
    public void bindActivity(Activity activity, AdLoadCallback2 splashConfig) {
        if (released) {
            return;
        }
        if (cacheable) {
            this.activity = activity;
            this.splashConfig = splashConfig;
        }
    }

    public final void applyNetConfig(AdConfig4 config) {
        // A null expireTime is passed on as 0.
        setNetConfig(config.useCache, config.canCache,
                config.expireTime != null ? config.expireTime : 0L);
    }

    /**
     * Whatever result is, the list and binding are cleared afterwards, so each one is used at most
     * once.
     */
    public void finishAll(boolean result) {
        if (result) {
            // Hand the bound activity over, otherwise notify the held callbacks
            if (activity != null) {
                AdSwitchHelper.getInstance().showAd(activity, splashConfig);
            } else {
                for (AdCallback5 callback : activeCallbacks) {
                    callback.onClosed();
                }
            }
        }
        activeCallbacks.clear();
        activity = null;
        splashConfig = null;
    }

    public void setAdShown(boolean shown) {
        this.adShown = shown;
    }

    public boolean getAdShown() {
        return adShown;
    }

    /**
     * The checks run in a fixed order: the stored stop flag first, then cacheEnabled, then a
     * promotion in progress. A request is queued only when the network is up, no response has been
     * stored and AdSwitchHelper is not loading. For example, once response is set and both flags
     * are false, later calls get onResult(false) at once.
     */
    public void requestAd(AdCallback5 callback) {
        StringDecoder.decode("");
        if (released) {
            showStopAd();
            callback.onResult(true);
        } else if (cacheEnabled) {
            if (cacheable) {
                activeCallbacks.add(callback);
            }
            showLogoutAd();
            callback.onResult(true);
        } else if (PromoManager.getInstance().inProgress) {
            StringDecoder.decode("");
            callback.onResult(false);
        } else {
            if (DeviceInfoHelper.isNetworkConnected(SdkConfig.getContext().getApplicationContext()) 
                    && response == null
                    && !AdSwitchHelper.getInstance().isAdLoading()) {
                pendingCallbacks.add(callback);
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                callback.onResult(false);
            }
        }
    }

    public void handleResponse(AdConfig4 response) {
        StringDecoder.decode("");
        // Only a non-null response with code 200 is accepted; anything else answers all queued
        // callbacks with false.
        if (response != null && response.code == 200) {
            this.response = response;
            // resetState reads this.response, so the assignment above must come first.
            resetState(response.stopAd);
            applyNetConfig(response);

            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                boolean result;
                if (response.stopAd) {
                    showStopAd();
                    result = true;
                } else if (response.useCache) {
                    if (cacheable) {
                        for (AdCallback5 callback : pendingCallbacks) {
                            activeCallbacks.add(callback);
                        }
                    }
                    showLogoutAd();
                    result = true;
                } else {
                    result = false;
                }
                // The result is true when a screen was launched (stopAd or useCache) and false
                // otherwise.
                flushPending(result);
            }
        } else {
            flushPending(false);
            StringDecoder.decode("");
        }
    }

    /**
     * Saves the stop flag along with the response's switch and stop keys, so the constructor can
     * restore the flag later.
     */
    public final void resetState(boolean stopped) {
        this.released = stopped;

        PreferenceStore2 prefs = new PreferenceStore2(SdkConfig.getContext(),
                StringDecoder.decode(""));
        prefs.putBoolean(StringDecoder.decode(""), stopped);
        prefs.putString(StringDecoder.decode(""), response.switchKey);
        prefs.putString(StringDecoder.decode(""), response.stopKey);
    }

    /**
     * Marks the ad as shown before starting the screen from the SDK context.
     */
    public final void showStopAd() {
        StringDecoder.decode("");
        adShown = true;
        AppStopOperationActivity.start(SdkConfig.getContext());
    }

    public final void showLogoutAd() {
        StringDecoder.decode("");
        adShown = true;
        LogoutHintActivity.start(SdkConfig.getContext());
    }

    /**
     * Answers callbacks in the order they were queued, then empties the queue.
     */
    public final void flushPending(boolean result) {
        for (AdCallback5 callback : pendingCallbacks) {
            callback.onResult(result);
        }
        pendingCallbacks.clear();
    }
}
