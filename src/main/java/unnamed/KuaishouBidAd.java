/*
 * Runs a server-to-server bid for a Kuaishou ad slot and reports what happens. requestBid gets a
 * bid token from the Kuaishou SDK through buildScene and sends it with KsBidClient. On a filled
 * response it rewrites the first bid's ecpm and win URL, keeps the JSON in bidResponse and passes
 * the price on. Every failure goes through postReport, which runs sendReport on TaskExecutor. The
 * stored bidResponse is fed back into later scenes. reportBidPrice and reportAdSource fill URL
 * templates and send them with ApiRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.cyridor.yun.component.beans.pb.KuaiShouS2SBiddingBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaishouBidAd extends AbstractRewardAd {
    /**
     * Holds the JSON of the rewritten Kuaishou response. It is written in handleBidResponse and
     * read by buildScene, and stays null until a bid fills.
     */
    public String bidResponse;

    public KuaishouBidAd(Context context,
                         AdSlot2 adSlot,
                         PositionConfigBean.PositionConfigItem configItem,
                         AdListener adListener, AdContainer container,
                         String providerName) {
        super(context, adSlot, configItem, adListener, container, providerName);
    }

    @Override
    public void reportBidPrice() {
        // Without a price template the price report is skipped and nothing is sent.
        if (priceTemplate == null) {
            return;
        }
        double price = getPrice();
        // Fills two placeholders in the template, one with the current price and one with
        // floorPrice.
        String priceUrl = priceTemplate.replace(StringDecoder.decode(""), String.valueOf(price)).replace(StringDecoder.decode(""), String.valueOf(floorPrice));
        String logTag = logPrefix + StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + price + StringDecoder.decode("") + floorPrice + priceUrl;
        // The request is not awaited, and neither handler changes any field of this object.
        ApiRequest.create(SdkConfig.getContext())
                .setUrl(priceUrl)
                .setListener(response -> onBidTokenReady(response))
                .setErrorListener(error -> onBidRequestError(error))
                .build().send();
    }

    private void onBidTokenReady(String response) {
        String message = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onBidRequestError(VolleyError error) {
        String message = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void requestBid() {
        // If bidding is not possible, handleNotReady takes over and no token is fetched.
        if (!canRequestBid()) {
            handleNotReady();
            return;
        }

        // getBidToken returns null when the SDK load manager is missing, so the empty check below
        // covers both an SDK that is not ready and an empty token.
        String bidToken = getBidToken();
        if (TextUtils.isEmpty(bidToken)) {
            // 快手没获取到token
            postReport(String.valueOf(504), StringDecoder.decode(""));
            return;
        }

        // The token goes out with the ad id, placement id and key. The result arrives in this
        // callback, and onFail reports code 510 with the client's message.
        KsBidClient.getInstance().requestBid(bidToken, getAdId(), getPlacementId(), getKey(), new BidCallback<KuaiShouS2SBiddingBean.Resp>() {
            @Override
            public void onFail(String message) {
                notifyError(KuaishouBidAd.this, String.valueOf(510), message);
            }

            @Override
            public void onSuccess(KuaiShouS2SBiddingBean.Resp o) {
                handleBidResponse(o);
            }

            // errorCode and msg start from Kuaishou's own result and error text, so a rejected or
            // empty bid is reported with Kuaishou's code. Only result 1 with a non-empty bid list
            // counts as filled.
            public void handleBidResponse(KuaiShouS2SBiddingBean.Resp resp) {
                String errorCode = null;
                String msg = null;
                KuaiShouS2SBiddingBean.KsOriginResponse originResponse = resp.getKsOriginResponse();
                errorCode = String.valueOf(originResponse.getResult());
                msg = originResponse.getErrorMsg();
                List<KuaiShouS2SBiddingBean.AdBids> adBidsList = originResponse.getAdBidsList();
                if (originResponse.getResult() != 1 || adBidsList.isEmpty()) {
                    // 返回非成功或者填充列表为空
                } else {
                    // Only the first bid is used, and any further bids are ignored.
                    KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                    String ecpmStr = String.valueOf(adBids.getBidEcpm());
                    if (!TextUtils.isEmpty(ecpmStr)) {
                        String lossUrl = adBids.getLossNoticeUrl();
                        // The value written back as bidEcpm and into the win URL comes from
                        // getEcpm, not from the original bidEcpm.
                        long ecpm = adBids.getEcpm();
                        String winUrl = adBids.getWinNoticeUrl();
                        if (!TextUtils.isEmpty(winUrl)) {
                            // A null or empty win URL is passed on unchanged.
                            winUrl = winUrl.replace(StringDecoder.decode(""), String.valueOf(ecpm));
                        }
                        try {
                            // 将ecpm和替换后的winUrl写回竞价响应
                            KuaiShouS2SBiddingBean.KsOriginResponse resp1 = originResponse.toBuilder()
                                    .setAdBids(0, originResponse.getAdBids(0).toBuilder()
                                            .setBidEcpm(ecpm)
                                            .setWinNoticeUrl(winUrl)
                                            .build())
                                    .build();
                            // This JSON is kept so that buildScene can later attach it with
                            // setBidResponse.
                            bidResponse = JsonFormat.printToString(resp1);
                            // Divides ecpm by 100, so an ecpm of 1250 gives a bid price of 12.5.
                            Double bidPrice = (double) adBids.getEcpm() / 100;
                            notifyWinPrice(KuaishouBidAd.this, bidResponse, bidPrice, winUrl, lossUrl);
                            // Returning here skips the error report below.
                            return;
                        } catch (Exception e) {
                            // An exception while rebuilding, serializing or sending the win notice
                            // becomes code 512. If it is thrown after serializing, bidResponse is
                            // already set.
                            errorCode = String.valueOf(512);
                            msg = StringDecoder.decode("");
                        }
                    }
                }
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = String.valueOf(512);
                }
                if (TextUtils.isEmpty(msg)) {
                    // An empty message is replaced by a default decoded text before it is
                    // reported.
                    msg = StringDecoder.decode("");
                }
                notifyError(KuaishouBidAd.this, errorCode, msg);
            }
        });
    }

    /**
     * Forwards the win to the instance's sendWinNotice.
     */
    public static void notifyWinPrice(KuaishouBidAd bidAd, String bidResponse, Double bidPrice, String winNoticeUrl, String lossNoticeUrl) {
        bidAd.sendWinNotice(bidResponse, bidPrice, winNoticeUrl, lossNoticeUrl);
    }

    /**
     * Forwards to postReport, so the failure is handled on TaskExecutor.
     */
    public static void notifyError(KuaishouBidAd bidAd, String adErrorCode, String msg) {
        bidAd.postReport(adErrorCode, msg);
    }

    private void onAdLoadError(VolleyError error) {
        String message = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onLoadTokenReady(String string) {
        String message = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void sendReport(String errorCode, String message) {
        // The sent flag makes a report run at most once, so later failures are dropped. Loading is
        // finished before the failure is passed on, and the ad source is reported last.
        if (sent) {
            return;
        }
        finishLoad();

        // The reported message is the error code, a decoded separator, then the original message.
        message = errorCode + StringDecoder.decode("") + message;
        onLoadFailed(message);
        reportAdSource();
    }

    /**
     * Copies app or product details from the SDK's AdInfo into statisticsAdBean. A failed lookup
     * or a null AdInfo leaves the bean unchanged.
     */
    @Override
    public void collectBiddingInfo() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) findAdTarget();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringDecoder.decode("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // With an app name, the name, corporation and package come from the app fields.
            // Otherwise only productName is used as the name, and the description is set in both
            // cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                statisticsAdBean.setName(adInfo.adBaseInfo.appName);
                statisticsAdBean.setCorporation(adInfo.adBaseInfo.corporationName);
                statisticsAdBean.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                statisticsAdBean.setName(adInfo.adBaseInfo.productName);
            }
            statisticsAdBean.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    @Override
    public void reportAdSource() {
        if (adSourceTemplate == null) {
            return;
        }
        String adSource = "";
        // Without an adLoader, adSource stays the empty string and is classified by toSourceCode
        // like any other value.
        if (adLoader != null) {
            adSource = adLoader.getSource().getSourceType();
        }
        int type = toSourceCode(adSource);
        String sourceName = StringDecoder.decode("");
        // Type 1 keeps the default decoded source name. Type 2 maps the source through
        // resolveSourceType.
        if (type == 2) {
            sourceName = resolveSourceType(adSource);
        }
        // Fills three placeholders with the position id, the type code and the source name.
        String url = adSourceTemplate
                .replace(StringDecoder.decode(""), String.valueOf(getPositionId()))
                .replace(StringDecoder.decode(""), String.valueOf(type))
                .replace(StringDecoder.decode(""), sourceName);
        String templateTag = logPrefix + StringDecoder.decode("");
        String templateMessage = StringDecoder.decode("") + adSourceTemplate;

        String paramsTag = logPrefix + StringDecoder.decode("");
        String paramsMessage = StringDecoder.decode("") + getPositionId() + StringDecoder.decode("") + type + StringDecoder.decode("") + sourceName;

        String urlTag = logPrefix + StringDecoder.decode("");
        String urlMessage = StringDecoder.decode("") + url;

        ApiRequest.create(SdkConfig.getContext())
                .setUrl(url)
                .setListener(response -> onLoadTokenReady(response))
                .setErrorListener(error -> onAdLoadError(error))
                .build().send();
    }

    /**
     * Compares the source with three decoded constants in order, and the first match wins.
     * Anything else, null included, gets a fourth decoded value.
     */
    public final String resolveSourceType(String adSource) {
        if (StringDecoder.decode("").equals(adSource)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(adSource)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(adSource)) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * Returns 1 only for one decoded source value and 2 for every other value, null included.
     */
    public final int toSourceCode(String adSource) {
        if (StringDecoder.decode("").equals(adSource)) {
            return 1;
        }
        return 2;
    }

    public final void postReport(final String errorCode, final String message) {
        // sendReport runs on TaskExecutor, so callers such as the bid callbacks return before
        // loading is finished and the failure is reported.
        TaskExecutor.execute(() -> sendReport(errorCode, message));
    }

    @Override
    public boolean isAvailable() {
        // Always reports the ad as available.
        return true;
    }

    public void applyExtras(Map<String, Object> extras) {
        if (extras != null) {
            // Only one decoded key is read, and its value's toString is stored as the statistics
            // extras. A null map or a missing key changes nothing.
            Object adKey = extras.get(StringDecoder.decode(""));
            if (adKey != null) {
                statisticsAdBean.setExtras(adKey.toString());
            }
        }
    }

    public void runWhenSdkReady(final Runnable action) {
        // When the load manager is missing, loading is finished and failed instead. Otherwise the
        // action runs right away on the caller's thread.
        if (KsAdSDK.getLoadManager() == null) {
            finishLoad();
            onLoadFailed(StringDecoder.decode(""));
        } else {
            action.run();
        }
    }

    @Override
    public int getRandomFloorPrice() {
        // Math.floor of a value in [1, 6) gives a whole offset from 1 to 5 hundredths. The offset
        // is subtracted from the price, the result is multiplied by 100 and truncated, then
        // clamped at 0. A price of 1.0 with offset 5 gives 95, and a price of 0.02 with offset 3
        // gives -1, clamped to 0.
        double random = Math.random() * 5 + 1;
        double price = Math.floor(random);
        return Math.max(0, BigDecimal.valueOf(getPrice() - price * 0.01).multiply(BigDecimal.valueOf(100)).intValue());
    }

    public final String getBidToken() {
        // Returns null when the SDK has no load manager.
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        return KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
    }

    public KsScene.Builder buildScene() {
        // getAdId must parse as a long, or Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getAdId()));
        Map<String, String> kwaiCallbackData = new HashMap<>();
        // The user id and getExtraInfo(true) go under decoded keys as reward callback extras.
        kwaiCallbackData.put(StringDecoder.decode(""), getUserId());
        kwaiCallbackData.put(StringDecoder.decode(""), getExtraInfo(true));
        builder.rewardCallbackExtraData(kwaiCallbackData);
        // The bid response is attached only after a bid has filled, so scenes built earlier carry
        // none.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        return builder;
    }

}
