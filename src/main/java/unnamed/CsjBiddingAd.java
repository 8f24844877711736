/*
 * Runs a server-to-server bidding flow for one ad source on top of AbstractRewardAd. requestBid
 * sends a bidding token, position, IP, session and floor price through BiddingRequest. Its
 * callback either hands the returned ad markup and price to sendWinNotice, or routes a status code
 * and message through postReport into doReport. The markup kept in bidAdm is attached in
 * buildAdSlot through withBid, so a bid must finish before the slot is built for it to apply.
 * collectBiddingInfo and handleExtras copy values from the loaded ad and an extras map into static
 * AdTrackingReporter fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.cyridor.yun.component.beans.pb.CSJS2SBiddingBean;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply getBiddingToken; an empty token makes requestBid fail at once with code 504,
 * without contacting the bidding service.
 */
public abstract class CsjBiddingAd extends AbstractRewardAd {
    public CsjBiddingAd(Context context, AdSlot2 adSlot2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot2, positionConfigItem, adListener, adContainer, str);
    }

    /**
     * When true, buildAdSlot calls supportRenderControl on the builder.
     */
    public boolean renderControlEnabled;

    /**
     * Markup from the latest bid response. It is assigned before the status check, so a rejected
     * response replaces it too. buildAdSlot attaches any non-empty value.
     */
    public String bidAdm;

    @Override
    public void collectBiddingInfo() {
        // Both are declared outside the try so the finally block can read whatever was parsed
        // before a failure.
        JSONObject extra = null;
        JSONObject config = null;
        try {
            // The result is cast to JSONObject; any other type throws and lands in the catch
            // below.
            extra = (JSONObject) findAdTarget();
            if (extra != null && extra.has(StringDecoder.decode(""))) {
                // The config object is parsed from a string nested inside extra. Two more fields
                // from extra are copied into it so the finally block reads everything from one
                // object.
                config = new JSONObject(extra.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                config.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), (String) null));
                config.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), (String) null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            // On any failure the raw ad's class name is recorded as the title, so the report still
            // identifies the ad type.
            if (getRawAd() != null) {
                AdTrackingReporter.setTitle(getRawAd().getClass().getName());
            }
        } finally {
            // Runs whether or not parsing threw; config is non-null only if its constructor
            // succeeded, even if a later put failed.
            if (config != null) {
                AdTrackingReporter.setEndpoint(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setName(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setEncoding(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setSourceUrl(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setSummary2(config.optString(StringDecoder.decode(""), (String) null));
            }
            // When no title was recorded, the name set above is overwritten with the fragment
            // value.
            if (extra != null && TextUtils.isEmpty(AdTrackingReporter.getTitle())) {
                AdTrackingReporter.setName(AdTrackingReporter.getFragment());
            }
        }
        // Kept in its own try so a failure reading the plugin version cannot affect the fields set
        // above.
        try {
            AdTrackingReporter.setPluginVersion(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void report() {
        String debugInfo = StringDecoder.decode("") + isServerBidding() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("");
        super.report();
    }

    @Override
    public void reportBidPrice() {
        // priceTemplate holds a JSON array of URLs; nothing is sent unless canRequestBid allows
        // it.
        if (priceTemplate != null && canRequestBid()) {
            List<String> urls = JSON.parseArray(priceTemplate, String.class);
            if (urls != null) {
                for (String url : urls) {
                    String logMessage = StringDecoder.decode("") + url;
                    // Each URL is requested unchanged. The success and error handlers change no
                    // state.
                    ApiRequest.create(SdkConfig.getContext()).setUrl(url).setListener(response -> onUrlListSuccess(response)).setErrorListener(error -> onUrlListError(error)).build().send();
                }
            }
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports availability unconditionally, whatever the bid state.
        return true;
    }

    @Override
    public void reportAdSource() {
        String sourceName;
        if (adSourceTemplate != null && canRequestBid()) {
            AdLoader loader = adLoader;
            if (loader != null) {
                String sourceType = loader.getSource().getSourceType();
                int sourceIndex = -1;
                // Matches the source type by hash first, then by equals to rule out hash
                // collisions; an unmatched type leaves sourceIndex at -1.
                switch (sourceType.hashCode()) {
                    case -1818601297:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 5;
                            break;
                        }
                        break;
                    case -660666483:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 4;
                            break;
                        }
                        break;
                    case 70423:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 0;
                            break;
                        }
                        break;
                    case 72581929:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 1;
                            break;
                        }
                        break;
                    case 93498907:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 2;
                            break;
                        }
                        break;
                    case 1202078029:
                        if (sourceType.equals(StringDecoder.decode(""))) {
                            sourceIndex = 3;
                            break;
                        }
                        break;
                }
                // Maps the index to a source name. An unmatched type (-1) reaches the last branch
                // and gets "" because it is not 5; index 0 takes the outer else.
                if (sourceIndex != 0) {
                    if (sourceIndex == 1) {
                        sourceName = StringDecoder.decode("");
                    } else if (sourceIndex == 2) {
                        sourceName = StringDecoder.decode("");
                    } else if (sourceIndex == 3) {
                        sourceName = StringDecoder.decode("");
                    } else if (sourceIndex == 4) {
                        sourceName = StringDecoder.decode("");
                    } else {
                        sourceName = sourceIndex != 5 ? "" : StringDecoder.decode("");
                    }
                } else {
                    sourceName = StringDecoder.decode("");
                }
            } else {
                // With no loader the source name is empty, but it is still substituted into the
                // URLs below.
                sourceName = "";
            }
            List<String> urls = JSON.parseArray(adSourceTemplate, String.class);
            if (urls != null) {
                for (String url : urls) {
                    // Each template gets three substitutions: one placeholder becomes a fixed
                    // value, one becomes winnerEcpm, and one becomes the source name.
                    // String.replace replaces every occurrence.
                    String resolvedUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), String.valueOf(winnerEcpm)).replace(StringDecoder.decode(""), sourceName);
                    String logTag = logPrefix + StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + String.valueOf(winnerEcpm) + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + resolvedUrl;
                    ApiRequest.create(SdkConfig.getContext()).setUrl(resolvedUrl).setListener(response -> onLoaderUrlSuccess(response)).setErrorListener(error -> onLoaderUrlError(error)).build().send();
                }
            }
        }
    }

    /**
     * Only String values are copied; missing keys or other types leave the reporter fields as they
     * were.
     */
    public void handleExtras(Map<String, Object> extraInfo) {
        if (extraInfo != null) {
            Object firstValue = extraInfo.get(StringDecoder.decode(""));
            Object secondValue = extraInfo.get(StringDecoder.decode(""));
            if (firstValue instanceof String) {
                AdTrackingReporter.setExtraInfo((String) firstValue);
            }
            if (secondValue instanceof String) {
                AdTrackingReporter.setExtraData((String) secondValue);
            }
        }
    }

    @Override
    public void requestBid() {
        if (canRequestBid()) {
            if (TextUtils.isEmpty(getBiddingToken())) {
                postReport("" + 504, StringDecoder.decode(""));
                return;
            }
            // bid floor in cents
            long bidFloor = 0;
            if (positionConfigItem != null) {
                Double body = positionConfigItem.getThirdEcpm();
                if (body != null && body > 0.0d) {
                    // Converts the yuan-style ecpm to cents: 1.5 gives 150 and 1.234 gives 123,
                    // since intValue truncates. BigDecimal.valueOf uses the double's decimal text,
                    // so 0.29 yields 29. A null or non-positive ecpm keeps a floor of 0.
                    bidFloor = BigDecimal.valueOf(body.doubleValue()).multiply(BigDecimal.valueOf(100.0d)).intValue();
                }
            }
            // The IP is passed as null when there is no position config.
            BiddingRequest.getInstance().bid(getBiddingToken(), getPositionId(), getAdId(), positionConfigItem != null ? positionConfigItem.getIp() : null, getSessionId(), bidFloor, new BidCallback() {
                @Override
                public void onFail(String message) {
                    // Transport failures report code 510, using a fixed message when the service
                    // gave none.
                    CsjBiddingAd.reportResult(CsjBiddingAd.this, String.valueOf(510), !TextUtils.isEmpty(message) ? message : StringDecoder.decode(""));
                }

                @Override
                public void onSuccess(Object result) {
                    handleResponse((CSJS2SBiddingBean.Resp) result);
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    // Moves response handling onto TaskExecutor instead of the bidding callback's
                    // thread.
                    TaskExecutor.execute(() -> processResponse(resp));
                }

                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    String statusCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    CsjBiddingAd.this.bidAdm = resp.getAdm();
                    // Success needs both the expected status value and non-empty markup. Anything
                    // else falls through to reportResult with the response's own status.
                    if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(CsjBiddingAd.this.bidAdm)) {
                        try {
                            // The price goes through its string form; a parse failure turns the
                            // status into 512 and falls through to the failure report.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                            // The win and loss URL lists are passed on as JSON array strings.
                            CsjBiddingAd.reportBidSuccess(CsjBiddingAd.this, CsjBiddingAd.this.bidAdm, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                            return;
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                        }
                    }
                    String desc = resp.getDesc();
                    // Uses the response description, or a fixed message when it is empty.
                    CsjBiddingAd.reportResult(CsjBiddingAd.this, statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc);
                }
            });
            return;
        }
        // Reached only when canRequestBid is false.
        handleNotReady();
    }

    /**
     * Unlike reportAdSource, this does not check canRequestBid and replaces only one placeholder
     * in each template from adSourceTemplate.
     */
    public void reportImpressionUrls() {
        List<String> urls = JSON.parseArray(adSourceTemplate, String.class);
        if (urls != null) {
            for (String url : urls) {
                String resolvedUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String logTag = logPrefix + StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + resolvedUrl;
                ApiRequest.create(SdkConfig.getContext()).setUrl(resolvedUrl).setListener(response -> onImpressionUrlSuccess(response)).setErrorListener(error -> onImpressionUrlError(error)).build().send();
            }
        }
    }

    /**
     * The base version returns null, so collectBiddingInfo records no class name unless a subclass
     * overrides this.
     */
    public Object getRawAd() {
        return null;
    }

    /**
     * Parses obj with ResponseParser and times the call. A non-null result that is not a
     * JSONObject throws ClassCastException to the caller; a null result returns null.
     */
    public JSONObject decodeResponse(Object obj) throws Throwable {
        long parseStart = System.currentTimeMillis();
        Object parsed = ResponseParser.parse(StringDecoder.decode(""), obj);
        long parseEnd = System.currentTimeMillis();
        JSONObject json = parsed != null ? (JSONObject) parsed : null;
        new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(parsed != null ? "" : ""))
                .append(StringDecoder.decode(""))
                .append(parseEnd - parseStart)
                .append(StringDecoder.decode(""))
                .toString();
        return json;
    }

    /**
     * Defers doReport to TaskExecutor so callers on any thread return at once.
     */
    public final void postReport(String code, String message) {
        TaskExecutor.execute(() -> doReport(code, message));
    }

    /**
     * Static bridges used by the anonymous bid callback to reach this instance's methods.
     */
    public static void reportBidSuccess(CsjBiddingAd ad, String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        ad.sendWinNotice(adm, price, winNoticeUrls, lossNoticeUrls);
    }

    public static void reportResult(CsjBiddingAd ad, String code, String message) {
        ad.postReport(code, message);
    }

    private void doReport(String code, String message) {
        // nothing is reported once the load has already ended
        if (sent) {
            return;
        }
        // The load is marked finished before the failure is signalled; reportAdSource then sends
        // the source report with the current winnerEcpm.
        finishLoad();
        onLoadFailed(code + StringDecoder.decode("") + message);
        reportAdSource();
    }

    /**
     * The handlers from here to the end of the URL reporting only build log text; they change no
     * state.
     */
    private void onUrlListSuccess(String response) {
        StringDecoder.decode("");
    }

    private void onUrlListError(VolleyError error) {
        StringDecoder.decode("");
    }

    private void onLoaderUrlSuccess(String response) {
        String logMessage = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onLoaderUrlError(VolleyError error) {
        String logMessage = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onImpressionUrlSuccess(String response) {
        String logMessage = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onImpressionUrlError(VolleyError error) {
        String logMessage = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public void configureBuilder(AdSlot.Builder builder) {
        // Applies the crowd id as prime rit and the ecpm limit as load sequence only when loading
        // config is ready and a position config exists.
        if (AdConfigManager.getLoading().isReady() && positionConfigItem != null) {
            String logMessage = StringDecoder.decode("") + getAdId() + StringDecoder.decode("") + positionConfigItem.getCrowdId() + StringDecoder.decode("") + positionConfigItem.getEcpmLimit();
            builder.setPrimeRit(positionConfigItem.getCrowdId()).setAdloadSeq(positionConfigItem.getEcpmLimit());
            return;
        }
        String logMessage = StringDecoder.decode("") + getAdId() + StringDecoder.decode("");
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    public AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        // Defaults to one ad filling the app screen, in pixels for images and dp for express
        // views, with orientation 1.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getAdId()).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight)).setUserID(getUserId()).setMediaExtra(getExtraInfo(true)).setOrientation(1);
        // Runs before withBid and the splash sizing, so those later settings are applied on top of
        // it.
        configureBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Splash ads use the container's laid-out size. Before layout, when width or height is 0,
        // the screen size is used. For example, a 1080x1920 px container at density 3 gives an
        // express size of 360x640 dp.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (adContainer != null) {
                ViewGroup containerView = adContainer.getContainerView();
                if (containerView != null) {
                    int width = containerView.getWidth();
                    int height = containerView.getHeight();
                    if (width <= 0 || height <= 0) {
                        builder.setImageAcceptedSize(screenWidth, screenHeight);
                        builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight));
                    } else {
                        builder.setImageAcceptedSize(width, height);
                        builder.setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) width), (float) SizeUtils.px2dp((float) height));
                    }
                }
            }
        }
        return builder.build();
    }

    public TTAdNative createAdNative2() {
        // Creates a new TTAdNative from this ad's context on every call.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Returned token is sent with every bid request; an empty value aborts the request with code
     * 504.
     */
    public abstract String getBiddingToken();
}
