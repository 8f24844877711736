/*
 * Stand-in for the Baidu Mobads SDK (not available here): only the members the app calls.
 * Loads answer on the main thread: a non-empty ad place id fills, with the price (encrypted
 * PECPM and eCPM level) set in RequestParameters.StandIn; show plays the ad through to its close;
 * click() acts as a user tap; bidding results are kept on the ad.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** An express (SDK-rendered) feed ad: render() renders its view, which shows once attached to a window. */
public class ExpressResponse extends BaiduAd {
    private final Context context;
    private ExpressInteractionListener listener;
    private View adView;
    public Activity interactionActivity;

    ExpressResponse(Context context, String adPlaceId) {
        super(adPlaceId);
        this.context = context;
        fill();
    }

    public boolean isAdAvailable() {
        return loaded;
    }

    public int getStyleType() {
        return XAdNativeResponse.standInStyleType;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
    }

    public View getExpressAdView() {
        if (adView == null) {
            // In this stub the view is an empty frame, while the Baidu SDK's view holds the
            // rendered ad.
            adView = new FrameLayout(context);
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdExposed();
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
        // In this stub rendering always succeeds and reports a width and height of 0, while the
        // Baidu SDK reports the rendered size or calls onAdRenderFail.
        main.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(getExpressAdView(), 0, 0);
            }
        });
    }

    public void click() {
        listener.onAdClick();
    }

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdClick();

        void onAdUnionClick();
    }
}
