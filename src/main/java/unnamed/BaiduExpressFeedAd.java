/*
 * Wraps one express (template-rendered) feed ad from the native ad SDK as a bidding ad loader for
 * the app's ad core. loadAd asks the SDK for ads and keeps the first response. It reads that
 * response's price for bidding and renders it, and only a successful render is reported as a load
 * success. Every no-ad, request failure, empty result or render failure goes to the inherited
 * onLoadFailed. show then places the rendered view into the container supplied at construction,
 * and static accessors let the anonymous SDK listeners reach the instance's fields and base-class
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduExpressFeedAd extends BiddingAdLoader {

    /**
     * Built once in the constructor and reused by every loadAd call on this instance.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad gets a non-empty list; show, getAdTarget and findAdTarget all read
     * the response stored here.
     */
    public ExpressResponse expressResponse;


    /**
     * getPlacementId runs after super(...), so the manager is bound to the placement the base
     * class resolved from the slot, config item and posId.
     */
    public BaiduExpressFeedAd(Context context, AdSlot2 adSlot2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adEventHandler, AdContainer adContainer, String posId) {
        super(context, adSlot2, positionConfigItem, adEventHandler, adContainer, posId);
        this.nativeManager = new BaiduNativeManager(context, getPlacementId());
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int code, String s, ExpressResponse expressResponse) {
                // The SDK code is joined with its message so the failure text passed on keeps both
                // values.
                String error = code + StringDecoder.decode("") + s;
                getPosIdOnNoAd(BaiduExpressFeedAd.this);
                String tag = StringDecoder.decode("") + error;
                // A no-ad result goes to onLoadFailed, so the base class sees it the same as any
                // other load failure.
                reportNoAd(BaiduExpressFeedAd.this, error);
                reloadAfterNoAd(BaiduExpressFeedAd.this);
            }

            @Override
            public void onNativeFail(int code, String message, ExpressResponse expressResponse) {
                String error = code + StringDecoder.decode("") + message;
                getPosIdOnNativeFail(BaiduExpressFeedAd.this);
                String tag = StringDecoder.decode("") + error;
                // Request failures take the same onLoadFailed path as no-ad results.
                reportLoadFail(BaiduExpressFeedAd.this, error);
                reloadAd(BaiduExpressFeedAd.this);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                getPosIdOnNativeLoad(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
                // A null or empty list counts as a failure, and the early return keeps
                // expressResponse from being read when nothing was stored.
                if (list == null || list.size() == 0) {
                    reportNoFill(BaiduExpressFeedAd.this, StringDecoder.decode(""));
                    restartLoad(BaiduExpressFeedAd.this);
                    return;
                }
                // Only the first response is kept and any further entries in the list are ignored.
                setExpressResponse(BaiduExpressFeedAd.this, list.get(0));
                // The bid price comes from the response's ECPM and ECPM level and is applied
                // before rendering, so the price is known even if the render later fails.
                applyBidPrice(getExpressResponse(BaiduExpressFeedAd.this).getPECPM(), getExpressResponse(BaiduExpressFeedAd.this).getECPMLevel());
                // The listener is attached before render() is called so that the render success or
                // failure callback for this response reaches it.
                getExpressResponse(BaiduExpressFeedAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        getPosIdOnAdClick(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                        // adListener may be null; the click is passed on only when a listener is
                        // set.
                        if (getCallbackForClickCheck(BaiduExpressFeedAd.this) != null) {
                            getClickCallback(BaiduExpressFeedAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        getPosIdOnExposed(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                        // Exposure follows the same rule as clicks and is forwarded as onAdShown
                        // only when adListener is present.
                        if (getExposeCheckCallback(BaiduExpressFeedAd.this) != null) {
                            getExposeCallback(BaiduExpressFeedAd.this).onAdShown();
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String message, int code) {
                        String error = code + StringDecoder.decode("") + message;
                        getPosIdOnRenderFail(BaiduExpressFeedAd.this);
                        String tag = StringDecoder.decode("") + error;
                        // A render failure also ends as onLoadFailed, so a response that loaded
                        // but could not render is never offered as ready.
                        reportRenderFail(BaiduExpressFeedAd.this, error);
                        reloadAfterRenderFail(BaiduExpressFeedAd.this);
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        getPosIdOnRenderSuccess(BaiduExpressFeedAd.this);
                        String tag = StringDecoder.decode("") + width + StringDecoder.decode("") + height;
                        // Success is signalled here instead of in onNativeLoad, so an ad counts as
                        // loaded only once its view has rendered.
                        BaiduExpressFeedAd.this.onLoadSuccess();
                    }

                    @Override
                    public void onAdUnionClick() {
                        getPosIdOnUnionClick(BaiduExpressFeedAd.this);
                        StringDecoder.decode("");
                    }
                });
                // Rendering is asynchronous and finishes in onAdRenderSuccess or onAdRenderFail
                // above.
                getExpressResponse(BaiduExpressFeedAd.this).render();
            }

            @Override
            public void onLpClosed() {
                getPosIdOnLpClosed(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                getPosIdOnVideoSuccess(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                getPosIdOnVideoFail(BaiduExpressFeedAd.this);
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public Object getAdTarget() {
        // Returns null before a successful onNativeLoad.
        return this.expressResponse;
    }

    @Override
    public Object findAdTarget() throws Throwable {
        // Reads a field of the stored response by reflection; the declared Throwable lets a
        // missing field or failed access reach the caller.
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void show(Activity activity) {
        // A missing response, or one the SDK reports as no longer available, is rejected with code
        // -100 before any view work.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyAdFailed(-100, StringDecoder.decode(""));
            return;
        }

        View view = expressResponse.getExpressAdView();
        // Both the container's view and the rendered ad view must exist, and either one missing
        // fails with the same -100 code.
        if (adContainer.getContainerView() == null || view == null) {
            notifyAdFailed(-100, StringDecoder.decode(""));
            return;
        }

        ViewGroup.LayoutParams layoutParams;
        // style type 41 is shown at three quarters of the screen width
        if (expressResponse.getStyleType() == 41) {
            int width = ScreenUtils.getScreenWidth();
            // The width is multiplied before dividing, so a 1080 px screen gives 1080 * 3 / 4 =
            // 810 px and a 1081 px screen gives 3243 / 4 = 810 px.
            layoutParams = new ViewGroup.LayoutParams(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Every other style fills the container's width, and height always wraps the rendered
            // content.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity is bound before the view is attached, so interactions started from the
        // shown view run against the activity passed to show.
        expressResponse.bindInteractionActivity(activity);
        // Call show once per loaded response, because Android's addView throws
        // IllegalStateException for a view that already has a parent.
        adContainer.getContainerView().addView(view, layoutParams);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports this loader as a feed ad source whatever the response's style type.
        return AdSourceType.FEED;
    }

    // Static accessors used from the SDK callbacks.
    public static AdListener getCallbackForClickCheck(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static String getPosIdOnExposed(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    /**
     * Reads the field set by setExpressResponse and returns null before a response has been
     * stored.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressFeedAd instance) {
        return instance.expressResponse;
    }

    public static String getPosIdOnNoAd(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static String getPosIdOnAdClick(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static void reloadAd(BaiduExpressFeedAd instance) {
    }

    public static void reportNoFill(BaiduExpressFeedAd instance, String error) {
        // An empty ad list is reported through onLoadFailed like the other failure paths.
        instance.onLoadFailed(error);
    }

    public static String getPosIdOnRenderFail(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static String getPosIdOnNativeFail(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static AdListener getRenderCheckCallback(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static void reloadAfterRenderFail(BaiduExpressFeedAd instance) {
    }

    public static String getPosIdOnRenderSuccess(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static AdListener getRenderSuccessCallback(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static void reloadAfterNoAd(BaiduExpressFeedAd instance) {
    }

    public static String getPosIdOnVideoFail(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static String getPosIdOnUnionClick(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static String getPosIdOnLpClosed(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static AdListener getExposeCheckCallback(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static AdListener getClickCallback(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static String getPosIdOnNativeLoad(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    /**
     * The assignment expression both stores the response and returns it to the caller.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressFeedAd instance, ExpressResponse expressResponse) {
        return instance.expressResponse = expressResponse;
    }

    public static void restartLoad(BaiduExpressFeedAd instance) {
    }

    public static void reportLoadFail(BaiduExpressFeedAd instance, String error) {
        // Request failures from onNativeFail reach the base class through this call.
        instance.onLoadFailed(error);
    }

    public static void reportRenderFail(BaiduExpressFeedAd instance, String error) {
        // Render failures reach the base class through the same onLoadFailed path.
        instance.onLoadFailed(error);
    }

    public static String getPosIdOnVideoSuccess(BaiduExpressFeedAd instance) {
        return instance.cacheKey;
    }

    public static AdListener getExposeCallback(BaiduExpressFeedAd instance) {
        return instance.adListener;
    }

    public static void reportNoAd(BaiduExpressFeedAd instance, String error) {
        // SDK no-ad results from onNoAd also end in onLoadFailed.
        instance.onLoadFailed(error);
    }

}
