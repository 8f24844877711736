package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdLoader extends BiddingRewardVideoAd {
    public RewardVideoAD rewardAd;
    public boolean loading = false;
    public boolean shown = false;
    public String cacheKey;
    public ArrayList<String> tags;

    public RewardVideoAdLoader(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer container, String placement) {
        super(context, slot, item, listener, container, placement);
        this.cacheKey = StringDecoder.decode("") + item.getAdPositionType() + this.hashCode();
        this.tags = new ArrayList();
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
        this.tags.add(StringDecoder.decode(""));
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void loadAd() {
        this.rewardAd = createRewardVideoAd(this.context, this.adType, new RewardVideoADListener() {
            public void onADShow() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.sourceName + StringDecoder.decode("") + RewardVideoAdLoader.this.adType;
                RewardVideoAdLoader.this.bidInfo.setFlagged(AdManagerHolder.getInstance().removeFromCache(RewardVideoAdLoader.this.cacheKey));
                RewardVideoAdLoader.this.bidInfo.setFlag(AdManagerHolder.getInstance().checkShow(StringDecoder.decode(""), RewardVideoAdLoader.this.bidInfo.getLabel2()));
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onShow();
                }
            }

            public void onReward(Map<String, Object> map) {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                Object reward = map.get(StringDecoder.decode(""));
                String rewardMessage = RewardVideoAdLoader.this.toString() + reward;
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onReward();
                }
            }

            public void onVideoCached() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
            }

            public void onADLoad() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.sourceName + StringDecoder.decode("") + RewardVideoAdLoader.this.adType;
                if (!RewardVideoAdLoader.this.loading) {
                    RewardVideoAdLoader.this.loading = true;
                    RewardVideoAdLoader.this.notifyPrice(RewardVideoAdLoader.this.rewardAd.getECPM(), RewardVideoAdLoader.this.rewardAd.getECPMLevel());
                    RewardVideoAdLoader.this.onExtrasReceived(RewardVideoAdLoader.this.rewardAd.getExtraInfo());
                    RewardVideoAdLoader.this.adLoaded = true;
                    if (RewardVideoAdLoader.this.adListener != null) {
                        RewardVideoAdLoader.this.adListener.onAdLoaded();
                    }
                }
            }

            public void onVideoComplete() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onVideoComplete();
                }
            }

            public void onError(AdError adError) {
                int i;
                String str;
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                } else {
                    str = "";
                    i = 500;
                }
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.sourceName + StringDecoder.decode("") + RewardVideoAdLoader.this.adType + StringDecoder.decode("") + str;
                if (adError != null) {
                    if (RewardVideoAdLoader.this.loading) {
                        AdManagerHolder.getInstance().removeFromCache(RewardVideoAdLoader.this.cacheKey);
                        RewardVideoAdLoader.this.logFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        RewardVideoAdLoader.this.deliverBidResult(i, str);
                    } else {
                        RewardVideoAdLoader.this.sendBiddingReport("", 0, 3);
                        RewardVideoAdLoader.this.logLoadError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        RewardVideoAdLoader.this.notifyLoadFail();
                    }
                }
            }

            public void onADExpose() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.sourceName + StringDecoder.decode("") + RewardVideoAdLoader.this.adType;
            }

            public void onADClick() {
                StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.bidInfo.setEnabledFlag(AdManagerHolder.getInstance().getEnabledFlag());
                    RewardVideoAdLoader.this.adListener.onAdClicked();
                }
            }

            public void onADClose() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onClose();
                    RewardVideoAdLoader.this.bidInfo.setEnabledFlag(AdManagerHolder.getInstance().getEnabledFlag());
                    RewardVideoAdLoader.this.adListener.onAdClosed();
                }
            }
        }, this.placement);
        this.rewardAd.loadAD();
    }

    @Override
    public void show(Activity activity) {
        if (this.shown) {
            StringDecoder.decode("");
            return;
        }
        if (this.rewardAd != null) {
            if (!this.rewardAd.hasShown()) {
                this.shown = true;
                AdManagerHolder.getInstance().cacheAd(this.cacheKey, this.tags);
                this.rewardAd.showAD();
                return;
            }
            StringDecoder.decode("");
        }
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Object getBidResponse() throws Throwable {
        return buildBidResponse();
    }

    public JSONObject buildBidResponse() throws Throwable {
        return parseBidResponse(this.rewardAd);
    }

    @Override
    public void reportPriceResult(String str, int i) {
        if (this.rewardAd != null) {
            String message = StringDecoder.decode("") + getAdIdMacro().getSourceType() + StringDecoder.decode("") + this.adType + StringDecoder.decode("") + str + StringDecoder.decode("") + i;
            this.rewardAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void reportWinFallback() {
        if (this.rewardAd != null) {
            this.rewardAd.sendWinNotification(this.winPrice);
        }
    }
}
