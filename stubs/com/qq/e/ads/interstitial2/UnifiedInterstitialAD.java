/*
 * Stand-in for the Tencent GDT ad SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty position id fills, with the price set in
 * GDTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD extends LiteAbstractAD<UnifiedInterstitialAD> {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;
    public boolean fullScreen;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * Only the position id and listener are kept here; the activity, tags and token go unused,
     * whereas the SDK sends the tags and token with its ad request.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, java.util.Map<String, String> tags, String token) {
        super(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean fullScreen) {
        this.fullScreen = fullScreen;
        answerLoad(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        }, listener::onNoAD);
    }

    /**
     * No ad is drawn and the activity is ignored, so only the callbacks run. The SDK shows the ad
     * over that activity and closes it when the user does.
     */
    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    /** Opens the ad, plays its video through and closes it. */
    private void play() {
        if (!loaded || destroyed) {
            return;
        }
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
                mediaListener.onVideoPageClose();
            }
            listener.onADClosed();
        });
    }

    public void click() {
        listener.onADClicked();
    }

    /**
     * This only stops later shows, whereas the SDK's destroy also frees the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }
}
