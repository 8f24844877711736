package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd2 extends BiddingAdLoader {
    /**
     * Holds the first response from the latest successful load; it stays null until onNativeLoad
     * runs, and show, getAdTarget and findAdTarget all read it.
     */
    public NativeResponse nativeResponse;
    public BaiduNativeManager nativeManager;

public BaiduFeedAd2(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem configItem, AdListener listener, AdContainer container, String requestKey) {
        super(context, slot, configItem, listener, container, requestKey);
        // The manager is built once per loader from the placement id, and every loadAd call reuses
        // it.
        this.nativeManager = new BaiduNativeManager(context, getPlacementId());
    }
@Override
public Object findAdTarget() throws Throwable {
        // Reads one field of the stored response by reflection, so it needs a response that
        // onNativeLoad has already stored; any reflection error goes to the caller as a Throwable.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }
@Override
public void loadAd() {
        RequestParameters.Builder paramBuilder = buildRequestParameters();
        // Zero means no width is sent. A container that is missing or not yet laid out reports 0,
        // so the SDK keeps its own width, while a 1080-pixel-wide container gives setWidth(1080).
        int containerWidth = 0;
        if (this.adContainer != null) {
            ViewGroup parent = this.adContainer.getContainerView();
            if (parent != null) {
                containerWidth = parent.getWidth();
            }
        }
        if (containerWidth > 0) {
            paramBuilder.setWidth(containerWidth);
        }
        this.nativeManager.loadFeedAd(paramBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                // The error code is joined to the SDK message, and onNoAd below handles its case
                // the same way: it reports the failure first, then finishes the load.
                String msg = i + StringDecoder.decode("") + s;
                String logMessage = StringDecoder.decode("") + msg;
                BaiduFeedAd2.this.onLoadFailed(msg);
                BaiduFeedAd2.this.finishLoad();
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                String msg = i + StringDecoder.decode("") + s;
                String logMessage = StringDecoder.decode("") + msg;
                BaiduFeedAd2.this.onLoadFailed(msg);
                BaiduFeedAd2.this.finishLoad();
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                StringDecoder.decode("");
                // A null or empty list counts as a failed load, just like an SDK error.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    BaiduFeedAd2.this.onLoadFailed(StringDecoder.decode(""));
                    BaiduFeedAd2.this.finishLoad();
                    return;
                }
                // Only the first response is kept; in a list of three, indexes 1 and 2 are
                // dropped.
                BaiduFeedAd2.this.nativeResponse = nativeResponseList.get(0);
                // The price from getPECPM and the level from getECPMLevel are handed to the
                // bidding base before any renderer is chosen.
                BaiduFeedAd2.this.applyBidPrice(BaiduFeedAd2.this.nativeResponse.getPECPM(), BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                // Style type 37 needs an activity-bound renderer and a preloaded video
                if (BaiduFeedAd2.this.nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    // The cast assumes the SDK returns an XAdNativeResponse for this style; any
                    // other subtype would throw ClassCastException.
                    BaiduFeedAd2.this.adRenderer = new ActivityBoundRenderer(BaiduFeedAd2.this.context, BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.adListener);
                    ((XAdNativeResponse) BaiduFeedAd2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    BaiduFeedAd2.this.adRenderer = new FeedTemplateView(BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.adListener);
                }
                // Success is reported only when a listener exists.
                if (BaiduFeedAd2.this.adListener != null) {
                    BaiduFeedAd2.this.onLoadSuccess();
                }
            }
        });
    }
@Override
public Object getAdTarget() {
        return this.nativeResponse;
    }
@Override
public boolean isBidSupported() {
        return super.isBidSupported();
    }
@Override
public void show(Activity activity) {
        // With no renderer, because no load succeeded, nothing is queued, but markShown still
        // runs.
        if (this.adRenderer != null) {
            // The activity is bound before the task is submitted, so the renderer has it when the
            // task runs.
            if (this.adRenderer instanceof ActivityBoundRenderer) {
                ((ActivityBoundRenderer) this.adRenderer).bindActivity(activity);
            }
            this.adRenderer.submitTask(new AdTask2(this.adListener, null) {
                @Override
                public void run() {
                    super.run();
                }
            });
        }
        markShown();
    }
@Override
public AdSourceType getAdSourceType() {
        // Reports FEED whichever renderer was chosen.
        return AdSourceType.FEED;
    }
}
