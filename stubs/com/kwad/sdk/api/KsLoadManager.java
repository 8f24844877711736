/*
 * Stand-in for the Kuaishou ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a scene with a position id above 0 fills with one ad whose
 * media extra info is the map set in KsAdSDK.StandIn; show plays the ad through to its close;
 * click() acts as a user tap.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class KsLoadManager {
    /** Error code of a scene with no position id. */
    public static final int NO_POS_ID = 40003;
    private final Handler main = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    /**
     * Builds the token from the position id alone, unlike the Kuaishou SDK, which generates its
     * bid request token itself.
     */
    public String getBidRequestToken(KsScene scene) {
        return "ks_token_" + scene.posId;
    }

    /** Answers on the main thread with adNum ads, or with the error when the scene has no position id. */
    private <T> void answer(KsScene scene, Function<KsScene, T> create, ErrorListener error, java.util.function.Consumer<List<T>> fill) {
        main.post(() -> {
            if (scene.posId <= 0) {
                error.onError(NO_POS_ID, "no pos id");
                return;
            }
            List<T> ads = new ArrayList<>();
            // Never answers with no fill: a positive position id always gives exactly max(1,
            // adNum) ads. For example, adNum 0 or 1 gives one ad and adNum 3 gives three. The
            // Kuaishou SDK can also answer with fewer ads or none.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(create.apply(scene));
            }
            fill.accept(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, KsRewardVideoAd::new, listener::onError, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, KsFullScreenVideoAd::new, listener::onError, ads -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, KsInterstitialAd::new, listener::onError, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, KsFeedAd::new, listener::onError, listener::onFeedAdLoad);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, KsDrawAd::new, listener::onError, listener::onDrawAdLoad);
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }
}
