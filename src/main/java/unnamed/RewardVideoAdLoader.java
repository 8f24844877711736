/*
 * Wraps the SDK's rewarded video ad as a bidding ad source. loadAd creates a RewardVideoAD with
 * the bid token and a listener that forwards SDK callbacks to the shared adListener. On the first
 * load callback it reports the eCPM and extra info, then marks the load successful. show plays the
 * ad at most once and records the show in AdManagerHolder under cacheKey and tags. The loading and
 * shown flags stop repeated load handling and repeated display, and loadAd must run first, since
 * show does nothing while rewardAd is null.
 */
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
    /**
     * Created in loadAd; show, reportPriceResult and reportWinFallback do nothing while it is
     * still null.
     */
    public RewardVideoAD rewardAd;
    /**
     * Set by the first onADLoad; onError later uses it to choose between the bid-result path and
     * the load-failure path.
     */
    public boolean loading = false;
    /**
     * Set before the SDK's showAD call, so a second show call returns at once.
     */
    public boolean shown = false;
    public String cacheKey;
    public ArrayList<String> tags;

    public RewardVideoAdLoader(Context context, AdSlot2 slot, PositionConfigBean.PositionConfigItem item, AdListener listener, AdContainer container, String placement) {
        super(context, slot, item, listener, container, placement);
        // The instance hashCode is appended after the position type, so each loader normally gets
        // its own key for the AdManagerHolder calls.
        this.cacheKey = StringDecoder.decode("") + item.getAdPositionType() + this.hashCode();
        // These four entries are passed to recordShow when the ad is displayed.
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
        // The listener and bidToken are fixed when the object is created, and the request starts
        // only when loadAD is called at the end of this method.
        this.rewardAd = createRewardVideoAd(this.context, getAdId(), new RewardVideoADListener() {
            public void onADShow() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.getSourceType() + StringDecoder.decode("") + RewardVideoAdLoader.this.getAdId();
                // Before the listener is told, the show state for cacheKey and a flag check on the
                // startTime label are stored on startTime.
                RewardVideoAdLoader.this.startTime.setFlagged(AdManagerHolder.getInstance().isAllowed(RewardVideoAdLoader.this.cacheKey));
                RewardVideoAdLoader.this.startTime.setFlag(AdManagerHolder.getInstance().checkFlag(StringDecoder.decode(""), RewardVideoAdLoader.this.startTime.getLabel2()));
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onAdShown();
                }
            }

            public void onReward(Map<String, Object> map) {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                Object reward = map.get(StringDecoder.decode(""));
                String rewardMessage = RewardVideoAdLoader.this.toString() + reward;
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onAdRewarded();
                }
            }

            public void onVideoCached() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
            }

            public void onADLoad() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.getSourceType() + StringDecoder.decode("") + RewardVideoAdLoader.this.getAdId();
                // Guards against the SDK reporting a load more than once, so the price is reported
                // and success is signalled only once.
                if (!RewardVideoAdLoader.this.loading) {
                    RewardVideoAdLoader.this.loading = true;
                    // The price is passed to notifyPrice before loadSuccess is set, so the bid
                    // value is known when the load is reported.
                    RewardVideoAdLoader.this.notifyPrice(RewardVideoAdLoader.this.rewardAd.getECPM(), RewardVideoAdLoader.this.rewardAd.getECPMLevel());
                    RewardVideoAdLoader.this.onExtrasReceived(RewardVideoAdLoader.this.rewardAd.getExtraInfo());
                    RewardVideoAdLoader.this.loadSuccess = true;
                    if (RewardVideoAdLoader.this.adListener != null) {
                        RewardVideoAdLoader.this.onLoadSuccess();
                    }
                }
            }

            public void onVideoComplete() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    RewardVideoAdLoader.this.adListener.onVideoFinished();
                }
            }

            public void onError(AdError adError) {
                int i;
                String str;
                // A null error becomes code 500 with an empty message, but only a non-null error
                // triggers the handling below.
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                } else {
                    str = "";
                    i = 500;
                }
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.getSourceType() + StringDecoder.decode("") + RewardVideoAdLoader.this.getAdId() + StringDecoder.decode("") + str;
                if (adError != null) {
                    // After a successful load, the error is passed on as a bid result; before
                    // that, it counts as a load failure.
                    if (RewardVideoAdLoader.this.loading) {
                        AdManagerHolder.getInstance().isAllowed(RewardVideoAdLoader.this.cacheKey);
                        RewardVideoAdLoader.this.log(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        RewardVideoAdLoader.this.deliverBidResult(i, str);
                    } else {
                        // In this branch, a bidding report with status 3 is sent first, then
                        // onLoadFailed runs, then finishLoad ends the attempt.
                        RewardVideoAdLoader.this.sendBiddingReport("", 0, 3);
                        RewardVideoAdLoader.this.onLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        RewardVideoAdLoader.this.finishLoad();
                    }
                }
            }

            public void onADExpose() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("") + RewardVideoAdLoader.this.getSourceType() + StringDecoder.decode("") + RewardVideoAdLoader.this.getAdId();
            }

            public void onADClick() {
                StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    // The flag on startTime is refreshed before the click reaches the listener.
                    RewardVideoAdLoader.this.startTime.setEnabledFlag(AdManagerHolder.getInstance().buildError());
                    RewardVideoAdLoader.this.adListener.onAdClicked();
                }
            }

            public void onADClose() {
                String message = RewardVideoAdLoader.this.toString() + StringDecoder.decode("");
                if (RewardVideoAdLoader.this.adListener != null) {
                    // Close is reported in two steps, onAdDismissed then onAdClosed, and the
                    // startTime flag is refreshed between them.
                    RewardVideoAdLoader.this.adListener.onAdDismissed();
                    RewardVideoAdLoader.this.startTime.setEnabledFlag(AdManagerHolder.getInstance().buildError());
                    RewardVideoAdLoader.this.adListener.onAdClosed();
                }
            }
        }, this.bidToken);
        this.rewardAd.loadAD();
    }

    @Override
    public void show(Activity activity) {
        if (this.shown) {
            StringDecoder.decode("");
            return;
        }
        if (this.rewardAd != null) {
            // The SDK's own hasShown check means an ad it has already played is never shown again.
            if (!this.rewardAd.hasShown()) {
                this.shown = true;
                // The show is recorded before display starts.
                AdManagerHolder.getInstance().recordShow(this.cacheKey, this.tags);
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
    public Object findAdTarget() throws Throwable {
        // The bid target is the JSON parsed from the loaded SDK object, so it needs loadAd to have
        // run.
        return buildBidResponse();
    }

    public JSONObject buildBidResponse() throws Throwable {
        return parseBidResponse(this.rewardAd);
    }

    @Override
    public void reportPriceResult(String str, int i) {
        if (this.rewardAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + str + StringDecoder.decode("") + i;
            // Passes i as the price, a fixed reason code 1, and str as the third argument to the
            // SDK's loss notification.
            this.rewardAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void reportWinFallback() {
        if (this.rewardAd != null) {
            // A win is reported at this loader's floorPrice, not at the price the SDK returned.
            this.rewardAd.sendWinNotification(this.floorPrice);
        }
    }
}
