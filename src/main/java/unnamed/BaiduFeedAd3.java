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

    public final BaiduNativeManager nativeManager;
    public NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem,AdListener listener, AdContainer adContainer, String slotId) {
        super(context, adSlot, positionConfigItem,listener, adContainer, slotId);
        nativeManager = new BaiduNativeManager(context, appId);
    }
    @Override
	public Object findAdTarget() throws Throwable {
		return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
	}

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                if(list == null || list.size() == 0) {
                    reportLoadFailed(StringDecoder.decode(""));
                    callbackFailed();
                    return;
                }
                nativeResponse = list.get(0);
                processBidResponse(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                wrapper = new FeedAdWrapper(context, nativeResponse, callback);
                if(callback != null) {
                    callback.onAdLoaded();
                }
            }

			@Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse){
                String errorMsg = i + StringDecoder.decode("") + s;
                StringDecoder.decode("");
                reportLoadFailed(errorMsg);
                callbackFailed();
            }
			
            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                String errorMsg = i + StringDecoder.decode("") + s;
                StringDecoder.decode("");
                reportLoadFailed(errorMsg);
                callbackFailed();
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
        if(wrapper != null) {
            if(wrapper instanceof FeedAdWrapper) {
                ((FeedAdWrapper) wrapper).show(activity);
            }
            wrapper.addTask(new AdTask2(callback, null) {
                @Override
                public void execute() {
                    super.execute();
                }
            });

        }
        release();
        return;
    }

}
