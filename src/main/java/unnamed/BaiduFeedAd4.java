package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流
 */
public class BaiduFeedAd4 extends BiddingAdLoader {

    public final BaiduNativeManager nativeManager;
    public NativeResponse nativeResponse;

    public BaiduFeedAd4(Context context,
                        AdSlot2 oaid,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener adListener,
                        AdContainer adContainer,
                        String sdkSourceName) {
        super(context, oaid, positionConfigItem, adListener, adContainer, sdkSourceName);
        nativeManager = new BaiduNativeManager(context, adPlaceId, true);
    }

    @Override
    public void loadAd() {
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(appScreenWidth)
                .setHeight((int) (appScreenWidth / 1.7777778f))
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                if (list == null || list.size() == 0) {
                    String loadFailedMessage = StringDecoder.decode("");
                    reportError(loadFailedMessage);
                    finish();
                    return;
                }
                nativeResponse = list.get(0);
                processBidResponse(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                renderer = new ActivityBoundRenderer(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNoAd(int code, String message, NativeResponse nativeResponse) {
                String noAdMessage = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + noAdMessage;
                reportError(noAdMessage);
                finish();
            }

            @Override
            public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
                String failedMessage = code + StringDecoder.decode("") + message;
                String logMessage = StringDecoder.decode("") + failedMessage;
                reportError(failedMessage);
                finish();
            }
        });

    }

    @Override
    public Object findAdTarget() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    public Object getAdTarget() {
        return nativeResponse;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isBidSupported() {
        return super.isBidSupported();
    }

    @Override
    public void showAd(Activity activity) {
        if (adContainer == null || adContainer.getView() == null) {
            //报错
            reportError(StringDecoder.decode(""));
            finish();
            return;
        }
        if (renderer != null) {
            if (renderer instanceof ActivityBoundRenderer) {
                ((ActivityBoundRenderer) renderer).bindActivity(activity);
            }
            renderer.submitTask(new AdTask2(adListener, null) {
                @Override
                public void run() {
                    super.run();
                }
            });
        }
        renderAd();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
