/*
 * Loads one Baidu feed ad through BaiduNativeManager and exposes it to the BiddingAdLoader base
 * for bidding and display. onNativeLoad keeps the first NativeResponse, prices the bid from its
 * ECPM values and wraps it in a FeedAdWrapper renderer. Success and failure are reported through
 * the base callbacks. loadAd must finish successfully before show can render anything, because
 * adRenderer and nativeResponse are set only in that callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

public
 class BaiduFeedAd3 extends BiddingAdLoader {

    /**
     * Created once in the constructor and bound to the base class's placement id, so every loadAd
     * call reuses it.
     */
    public final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load returns at least one response; getAdTarget and findAdTarget read it.
     */
    public NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem,AdListener listener, AdContainer adContainer, String slotId) {
        super(context, adSlot, positionConfigItem,listener, adContainer, slotId);
        nativeManager = new BaiduNativeManager(context, getPlacementId());
    }
    @Override
	public Object findAdTarget() throws Throwable {
		// Reads a field of the SDK response by reflection, so callers must handle the declared
		// Throwable, for example when no ad has loaded yet.
		return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
	}

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure, and finishLoad closes the load cycle
                // just as the error callbacks do.
                if(list == null || list.size() == 0) {
                    onLoadFailed(StringDecoder.decode(""));
                    finishLoad();
                    return;
                }
                // Only the first response is used, and any others are dropped.
                nativeResponse = list.get(0);
                applyBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                adRenderer = new FeedAdWrapper(context, nativeResponse, adListener);
                // Success is reported only when a listener is set.
                if(adListener != null) {
                    onLoadSuccess();
                }
            }

			@Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse){
                String errorMsg = i + StringDecoder.decode("") + s;
                StringDecoder.decode("");
                onLoadFailed(errorMsg);
                finishLoad();
            }
			
            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                String errorMsg = i + StringDecoder.decode("") + s;
                StringDecoder.decode("");
                onLoadFailed(errorMsg);
                finishLoad();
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
            public void onLpClosed() {
            }
        });
    }

    @Override
    public Object getAdTarget() {
        return nativeResponse;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad nothing is rendered, but markShown below still runs.
        if(adRenderer != null) {
            if(adRenderer instanceof FeedAdWrapper) {
                adRenderer.bindActivity(activity);
            }
            adRenderer.submitTask(new AdTask2(adListener, null) {
                @Override
                public void run() {
                    super.run();
                }
            });

        }
        markShown();
        return;
    }

}
