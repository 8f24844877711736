/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    /** Error code of a load with no ad place id. */
    public static final int NO_AD_PLACE_ID = 1040001;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * cacheVideoOnlyWifi is ignored here, unlike in the Mobads SDK.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Ignores parameters and, without any network request, gives exactly one ad for any non-empty
     * place id. This stub never calls onNativeFail, the video callbacks or onLpClosed.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(NO_AD_PLACE_ID, "no ad place id", null);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(adPlaceId)));
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(NO_AD_PLACE_ID, "no ad place id", null);
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
