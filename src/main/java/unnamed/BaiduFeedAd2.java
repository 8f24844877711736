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
    public NativeResponse nativeResponse;
    public BaiduNativeManager nativeManager;

public BaiduFeedAd2(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem configItem, AdListener listener, AdContainer container, String requestKey) {
        super(context, slot, configItem, listener, container, requestKey);
        this.nativeManager = new BaiduNativeManager(context, this.appId);
    }
@Override
public Object findAdTarget() throws Throwable {
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode("")).get();
    }
@Override
public void loadAd() {
        RequestParameters.Builder paramBuilder = buildRequestParameters();
        int containerWidth = 0;
        if (this.container != null) {
            ViewGroup parent = this.container.getContainerView();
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
                String msg = i + StringDecoder.decode("") + s;
                String logMessage = StringDecoder.decode("") + msg;
                BaiduFeedAd2.this.reportFailure(msg);
                BaiduFeedAd2.this.dispatchAdFailure();
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                String msg = i + StringDecoder.decode("") + s;
                String logMessage = StringDecoder.decode("") + msg;
                BaiduFeedAd2.this.reportFailure(msg);
                BaiduFeedAd2.this.dispatchAdFailure();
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
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    BaiduFeedAd2.this.reportFailure(StringDecoder.decode(""));
                    BaiduFeedAd2.this.dispatchAdFailure();
                    return;
                }
                BaiduFeedAd2.this.nativeResponse = nativeResponseList.get(0);
                BaiduFeedAd2.this.processBidResponse(BaiduFeedAd2.this.nativeResponse.getPECPM(), BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                // Style type 37 needs an activity-bound renderer and a preloaded video
                if (BaiduFeedAd2.this.nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    BaiduFeedAd2.this.renderer = new ActivityBoundRenderer(BaiduFeedAd2.this.context, BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.listener);
                    ((XAdNativeResponse) BaiduFeedAd2.this.nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    BaiduFeedAd2.this.renderer = new FeedTemplateView(BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.listener);
                }
                if (BaiduFeedAd2.this.listener != null) {
                    BaiduFeedAd2.this.listener.onAdLoaded();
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
public void showAd(Activity activity) {
        if (this.renderer != null) {
            if (this.renderer instanceof ActivityBoundRenderer) {
                ((ActivityBoundRenderer) this.renderer).bindActivity(activity);
            }
            this.renderer.postTask(new AdTask(this.listener, null) {
                @Override
                public void execute() {
                    super.execute();
                }
            });
        }
        performShow();
    }
@Override
public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
