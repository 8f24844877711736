/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** An express (SDK-rendered) feed or banner ad: render() renders its view, which shows once attached. */
public class TTNativeExpressAd extends TTAd {
    /** The interaction type the stand-in's ads report (2: opens a page). */
    public static final int INTERACTION_BROWSER = 2;
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;
    public int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        super(adSlot);
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setSlideIntervalTime(int millis) {
        slideIntervalTime = millis;
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow(v, INTERACTION_BROWSER);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }

    public void render() {
        main.post(() -> {
            if (listener != null) {
                // The Pangle SDK reports the rendered view's width and height here; this stub
                // passes the slot's ad count as the width and 0 as the height, and it never
                // reports a render failure.
                listener.onRenderSuccess(getExpressAdView(), adSlot.getAdCount(), 0);
            }
        });
    }

    public void click() {
        listener.onAdClicked(adView, INTERACTION_BROWSER);
    }

    /** The user closes the ad through its dislike menu. */
    public void dislike() {
        dislikeCallback.onShow();
        dislikeCallback.onSelected(0, "", false);
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
