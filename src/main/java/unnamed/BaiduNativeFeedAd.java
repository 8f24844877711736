/*
 * Requests a Baidu native feed ad, keeps the first response it returns, and leaves the rest of the
 * bidding and lifecycle work to the BiddingAdLoader base. loadAd registers a listener whose
 * callbacks either store the response, report its bid price and choose a renderer, or report
 * failure and finish the load. show later binds the activity when the chosen renderer needs one,
 * submits a show task to that renderer and marks the ad shown. getAdTarget and findAdTarget both
 * read the stored response, so they depend on a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduNativeFeedAd
        extends BiddingAdLoader
{
    public BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list.
     */
    public NativeResponse nativeResponse;

    public BaiduNativeFeedAd(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionItem, AdListener adEventHandler, AdContainer adContainer, String slotId)
    {
        super(context, adSlot, positionItem, adEventHandler, adContainer, slotId);
        // The manager is built during construction from the base class placement id, so that id
        // must already be available once super returns.
        this.nativeManager = new BaiduNativeManager(context, getPlacementId());
    }

    @Override
    public Object findAdTarget()
            throws Throwable
    {
        // Reads a field of the stored response by a name decoded at runtime, so it needs
        // nativeResponse to be set first.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public void loadAd()
    {
        RequestParameters build = buildRequestParameters().build();
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener()
        {
            @Override
            public void onLpClosed()
            {
                String str = BaiduNativeFeedAd.this.getAdId();
                StringDecoder.decode("");
            }

            @Override
            public void onNativeFail(int reason, String message, NativeResponse nativeResponse)
            {
                // The error code and message are joined into one string that becomes the failure
                // reason; onNoAd handles its failure the same way.
                message = reason + StringDecoder.decode("") + message;
                String tag = BaiduNativeFeedAd.this.getAdId();
                String logMessage = StringDecoder.decode("") + message;
                BaiduNativeFeedAd.this.onLoadFailed(message);
                // Each failure path reports the reason before finishing the load.
                BaiduNativeFeedAd.this.finishLoad();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses)
            {
                String str = BaiduNativeFeedAd.this.getAdId();
                StringDecoder.decode("");
                // A null or empty list falls through to the generic failure at the end of this
                // method.
                if ((nativeResponses != null) && (nativeResponses.size() != 0))
                {
                    // Only the first response is kept; any others in the list are ignored.
                    BaiduNativeFeedAd.this.nativeResponse = nativeResponses.get(0);
                    // Passes the response's price and level to the base bidding logic before a
                    // renderer is chosen.
                    BaiduNativeFeedAd.this.applyBidPrice(BaiduNativeFeedAd.this.nativeResponse.getPECPM(), BaiduNativeFeedAd.this.nativeResponse.getECPMLevel());
                    // Style type 37 gets the activity-bound renderer and its video material preloaded
                    if (BaiduNativeFeedAd.this.nativeResponse.getStyleType() == 37)
                    {
                        str = BaiduNativeFeedAd.this.getAdId();
                        StringDecoder.decode("");
                        BaiduNativeFeedAd.this.adRenderer = new ActivityBoundRenderer(BaiduNativeFeedAd.this.context, BaiduNativeFeedAd.this.nativeResponse, BaiduNativeFeedAd.this.adListener);
                        ((XAdNativeResponse)BaiduNativeFeedAd.this.nativeResponse).preloadVideoMaterial();
                    }
                    else
                    {
                        str = BaiduNativeFeedAd.this.getAdId();
                        StringDecoder.decode("");
                        BaiduNativeFeedAd.this.adRenderer = new FeedTemplateView(BaiduNativeFeedAd.this.nativeResponse, BaiduNativeFeedAd.this.adListener);
                    }
                    // Success is reported only when a listener exists; this path returns without
                    // calling finishLoad, unlike the failure paths.
                    if (BaiduNativeFeedAd.this.adListener != null) {
                        BaiduNativeFeedAd.this.onLoadSuccess();
                    }
                    return;
                }
                BaiduNativeFeedAd.this.onLoadFailed(StringDecoder.decode(""));
                BaiduNativeFeedAd.this.finishLoad();
            }

            @Override
            public void onNoAd(int reason, String message, NativeResponse nativeResponse)
            {
                message = reason + StringDecoder.decode("") + message;
                String tag = BaiduNativeFeedAd.this.getAdId();
                String logMessage = StringDecoder.decode("") + message;
                BaiduNativeFeedAd.this.onLoadFailed(message);
                BaiduNativeFeedAd.this.finishLoad();
            }

            @Override
            public void onVideoDownloadFailed()
            {
                String str = BaiduNativeFeedAd.this.getAdId();
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess()
            {
                String str = BaiduNativeFeedAd.this.getAdId();
                StringDecoder.decode("");
            }
        });
    }

    @Override
    public Object getAdTarget()
    {
        return this.nativeResponse;
    }

    @Override
    public boolean isBidSupported()
    {
        // Defers to the base class without changing its answer.
        return super.isBidSupported();
    }

    @Override
    public void show(Activity activity)
    {
        // With no renderer, as after a failed load, no task is submitted, but the status and shown
        // mark below are still set.
        if (this.adRenderer != null)
        {
            // The activity-bound renderer needs the activity before the show task is submitted to
            // it.
            if (this.adRenderer instanceof ActivityBoundRenderer) {
                ((ActivityBoundRenderer)this.adRenderer).bindActivity(activity);
            }
            // The anonymous task only delegates to the base run and passes no second argument.
            AdTask2 showTask = new AdTask2(this.adListener, null)
            {
                @Override
                public void run()
                {
                    super.run();
                }
            };
            this.adRenderer.submitTask(showTask);
        }
        this.showStatus = 2;
        markShown();
    }

    @Override
    public AdSourceType getAdSourceType()
    {
        // Reports this loader as the feed ad source.
        return AdSourceType.FEED;
    }
}
