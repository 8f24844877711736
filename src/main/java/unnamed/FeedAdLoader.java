/*
 * Loads, renders and shows a single express-style feed ad through the bytedance openadsdk, placing
 * it in the caller's container view. `loadAd` builds a request sized to the container width and
 * asks the SDK for ads. When an ad arrives, the loader keeps the first one, attaches download and
 * interaction listeners, and starts rendering. A successful render records the ad view and its
 * pixel size and reports success; `show` then adds that view to the container. `expressAd`,
 * `interactionListener`, `adView`, `width` and `height` are shared between these callbacks and
 * `show`, so `show` places a view only after `onRenderSuccess` has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends CsjBiddingAd {
    /**
     * Set when ads arrive and cleared in `destroy`; `null` means no ad is held, and then `show`
     * skips its listener setup and `getMediaExtraJson` returns `null`.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Kept in a field so `show` can attach the same listener again to `expressAd`.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Assigned only by `onRenderSuccess`; while it is `null`, `show` adds nothing to the
     * container.
     */
    public View adView;
    /**
     * Rendered width in pixels; it stays 0 until `onRenderSuccess` runs.
     */
    public int width;
    /**
     * Rendered height in pixels; while this or `width` is 0, `show` adds the view without explicit
     * layout params.
     */
    public int height;

    public FeedAdLoader(Context context, AdSlot2 adSlot,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener adEventHandler, AdContainer adContainer, String sceneAdId) {
        super(context, adSlot, positionConfigItem, adEventHandler, adContainer, sceneAdId);
    }

    /**
     * Builds the request used both by `loadAd` and by `getBiddingToken`, so both size the ad from
     * the container as it is at call time.
     */
    public final AdSlot buildAdSlot2() {
        long start = System.currentTimeMillis();
        // Fallback width in dp, used when there is no container view or its inner width is not
        // positive, as before layout when `getWidth` returns 0.
        int width = 100;
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup viewGroup = adContainer.getContainerView();
            // For example, a 1080 px container with 30 px padding on each side gives 1020 px,
            // which at a density of 3 becomes 340 dp.
            int specWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (specWidth > 0) {
                width = SizeUtils.px2dp(specWidth);
            }
        }

        // Requests a single ad, and only the width is given a real value in the accepted express
        // size.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .supportIconStyle()
                // accepted express view size, width in dp
                .setExpressViewAcceptedSize(width, 0);
        // If `bidAdm` holds bid markup, the slot carries it so the load serves that bid; a `null`
        // or empty value leaves a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // `configureBuilder` runs after all the settings above and just before `build`, so it can
        // add to or change any of them.
        configureBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
        return adSlot;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK call below is asynchronous: this method returns at once, and the outcome arrives
        // later in the listener callbacks.
        AdSlot adSlot = buildAdSlot2();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String errorMsg) {
                long start = System.currentTimeMillis();
                // A request error is reported with its code and message joined, and `finishLoad`
                // follows the failure report.
                onLoadFailed(code + StringDecoder.decode("") + errorMsg);
                String tag2 = StringDecoder.decode("") + code + StringDecoder.decode("") + errorMsg;
                finishLoad();
                long end = System.currentTimeMillis();
                if (end - start > 1731645260724L) {
                    System.out.println((end - start) + "");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long start = System.currentTimeMillis();
                // A missing or empty ad list counts as a failure, so callers get the same
                // failure-then-`finishLoad` sequence as in `onError`.
                if (list == null || list.isEmpty()) {
                    onLoadFailed(StringDecoder.decode(""));
                    finishLoad();
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645260724L) {
                        System.out.println((end - start) + "");
                    }
                    return;
                }

                StringDecoder.decode("");
                // Only the first ad is used, which matches the count of 1 set in `buildAdSlot2`.
                expressAd = list.get(0);
                handleExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(FeedAdLoader.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1731645260723L) {
                            System.out.println((end - start) + "");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1731645260723L) {
                            System.out.println((end - start) + "");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String errorMsg, int code) {
                        long start = System.currentTimeMillis();
                        String errorTag = StringDecoder.decode("") + errorMsg;
                        onLoadFailed(code + StringDecoder.decode("") + errorMsg);
                        finishLoad();
                        long end = System.currentTimeMillis();
                        if (end - start > 1731645260723L) {
                            System.out.println((end - start) + "");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        long start = System.currentTimeMillis();
                        // The SDK reports the size in dp; for example, w = 340 at density 3 is
                        // stored as 1020 px for the layout params in `show`.
                        adView = view;
                        width = SizeUtils.dp2px(w);
                        height = SizeUtils.dp2px(h);
                        String sizeTag = StringDecoder.decode("") + w + StringDecoder.decode("") + h;
                        // Success is reported only when `adListener` is non-null; otherwise the
                        // rendered view is stored but no success is signalled.
                        if (adListener != null) {
                            FeedAdLoader.this.onLoadSuccess();
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1731645260723L) {
                            System.out.println((end - start) + "");
                        }
                    }
                };

                // The listener is attached before `render()` so that the render success or failure
                // callbacks reach it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long end = System.currentTimeMillis();
                if (end - start > 1731645260724L) {
                    System.out.println((end - start) + "");
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public Object findAdTarget() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject mediaExtraJson = getMediaExtraJson();
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
        return mediaExtraJson;
    }

    @Override
    public String getBiddingToken() {
        long start = System.currentTimeMillis();
        // Builds a fresh slot, so the token request uses the container width and `bidAdm` as they
        // are at this moment.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 5);
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
        return biddingToken;
    }

    @Override
    public void show(Activity activity) {
        long start = System.currentTimeMillis();
        if (activity == null) {
            String tag = FeedAdLoader.class.getSimpleName() + StringDecoder.decode("");
            long end = System.currentTimeMillis();
            if (end - start > 1731645260724L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        if (expressAd != null) {
            // The download and interaction listeners are set again on the held ad before the
            // dislike callback is registered.
            expressAd.setDownloadListener(new AdDownloadListener(FeedAdLoader.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645260724L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long start = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewUtil.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645260724L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onCancel() {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if (end - start > 1731645260724L) {
                        System.out.println((end - start) + "");
                    }
                }
            });
        }

        // Adds the view only when render produced one and it has no parent yet, so repeated calls
        // to `show` do not add it twice; Android's `addView` throws for a child that already has a
        // parent.
        if (adView != null && adView.getParent() == null && adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup container = adContainer.getContainerView();
            // With both rendered sizes known, the view gets an exact pixel size; otherwise the
            // container's default layout params apply.
            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                container.addView(adView, layoutParams);
            } else {
                container.addView(adView);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Returns `null` when no ad is held; otherwise it reads JSON from inside the SDK ad object,
     * and any reflection failure propagates to the caller as a `Throwable`.
     */
    public JSONObject getMediaExtraJson() throws Throwable {
        long start = System.currentTimeMillis();
        if (expressAd == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1731645260724L) {
                System.out.println((end - start) + "");
            }
            return null;
        }
        // reads the ad's internal JSON through two nested fields and a method via reflection
        JSONObject json = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get())
                .method(StringDecoder.decode("")).get();
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
        return json;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // This loader always reports itself as the feed ad source type.
        AdSourceType adSourceType = AdSourceType.FEED;
        long end = System.currentTimeMillis();
        if (end - start > 1731645260724L) {
            System.out.println((end - start) + "");
        }
        return adSourceType;
    }

}
