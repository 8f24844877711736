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

public abstract class CsjBiddingAd extends AbstractRewardAd {
    public CsjBiddingAd(Context context, AdSlot2 adSlot2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String str) {
        super(context, adSlot2, positionConfigItem, adListener, adContainer, str);
    }

    public boolean renderControlEnabled;

    public String bidAdm;

    @Override
    public void initAdConfig() {
        JSONObject extra = null;
        JSONObject config = null;
        try {
            extra = (JSONObject) getExtra();
            if (extra != null && extra.has(StringDecoder.decode(""))) {
                config = new JSONObject(extra.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                config.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), (String) null));
                config.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), (String) null));
            }
        } catch (Throwable e) {
            StringDecoder.decode("");
            if (getRawAd() != null) {
                AdTrackingReporter.setTitle(getRawAd().getClass().getName());
            }
        } finally {
            if (config != null) {
                AdTrackingReporter.setEndpoint(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setName(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setEncoding(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setSourceUrl(config.optString(StringDecoder.decode(""), (String) null));
                AdTrackingReporter.setSummary2(config.optString(StringDecoder.decode(""), (String) null));
            }
            if (extra != null && TextUtils.isEmpty(AdTrackingReporter.getTitle())) {
                AdTrackingReporter.setName(AdTrackingReporter.getFragment());
            }
        }
        try {
            AdTrackingReporter.setMarker(TTAdSdk.getAdManager().getPluginVersion());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void buildDebugInfo() {
        String debugInfo = StringDecoder.decode("") + getOptionalFlag() + StringDecoder.decode("") + getLanguage() + StringDecoder.decode("");
        super.buildDebugInfo();
    }

    @Override
    public void reportUrlList() {
        if (capacityRatio != null && getOwner()) {
            List<String> urls = JSON.parseArray(capacityRatio, String.class);
            if (urls != null) {
                for (String url : urls) {
                    String logMessage = StringDecoder.decode("") + url;
                    ((ApiRequest) ApiRequest.create(SdkConfig.getContext()).onResponse(url).setSuccessCallback(response -> onUrlListSuccess(response)).setErrorCallback(error -> onUrlListError(error)).build()).execute();
                }
            }
        }
    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public void reportLoaderUrls() {
        String sourceName;
        if (counter != null && getOwner()) {
            AdLoader loader = channel;
            if (loader != null) {
                String sourceType = loader.getAdSource().getSourceType();
                int sourceIndex = -1;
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
                sourceName = "";
            }
            List<String> urls = JSON.parseArray(counter, String.class);
            if (urls != null) {
                for (String url : urls) {
                    String resolvedUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode("")).replace(StringDecoder.decode(""), String.valueOf(alias4)).replace(StringDecoder.decode(""), sourceName);
                    String logPrefix = logTag + StringDecoder.decode("");
                    String logMessage = StringDecoder.decode("") + String.valueOf(alias4) + StringDecoder.decode("") + sourceName + StringDecoder.decode("") + resolvedUrl;
                    ((ApiRequest) ApiRequest.create(SdkConfig.getContext()).onResponse(resolvedUrl).setSuccessCallback(response -> onLoaderUrlSuccess(response)).setErrorCallback(error -> onLoaderUrlError(error)).build()).execute();
                }
            }
        }
    }

    public void updateTrackingInfo(Map<String, Object> extraInfo) {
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
    public void loadBidAd() {
        if (getOwner()) {
            if (TextUtils.isEmpty(getSlotId())) {
                postReport("" + 504, StringDecoder.decode(""));
                return;
            }
            // bid floor in cents
            long bidFloor = 0;
            if (getNote2() != null) {
                Double body = getNote2().getBody();
                if (body != null && body > 0.0d) {
                    bidFloor = BigDecimal.valueOf(body.doubleValue()).multiply(BigDecimal.valueOf(100.0d)).intValue();
                }
            }
            BiddingRequest.getInstance().bid(getSlotId(), AD_POS_NAME_KEY, codeId, body3, getTags(), bidFloor, new BidCallback() {
                @Override
                public void onFail(String message) {
                    CsjBiddingAd.reportResult(CsjBiddingAd.this, String.valueOf(510), !TextUtils.isEmpty(message) ? message : StringDecoder.decode(""));
                }

                @Override
                public void onSuccess(Object result) {
                    handleResponse((CSJS2SBiddingBean.Resp) result);
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    TaskExecutor.execute(() -> processResponse(resp));
                }

                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    String statusCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }
                    CsjBiddingAd.this.bidAdm = resp.getAdm();
                    if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(CsjBiddingAd.this.bidAdm)) {
                        try {
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList_2();
                            ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList_2();
                            CsjBiddingAd.reportBidSuccess(CsjBiddingAd.this, CsjBiddingAd.this.bidAdm, price, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));
                            return;
                        } catch (Exception e) {
                            statusCode = String.valueOf(512);
                        }
                    }
                    String desc = resp.getDesc();
                    CsjBiddingAd.reportResult(CsjBiddingAd.this, statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc);
                }
            });
            return;
        }
        resetEndpoint();
    }

    @Override
    public void reportImpressionUrls() {
        super.reportImpressionUrls();
        List<String> urls = JSON.parseArray(counter, String.class);
        if (urls != null) {
            for (String url : urls) {
                String resolvedUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                String logPrefix = logTag + StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + resolvedUrl;
                ((ApiRequest) ApiRequest.create(SdkConfig.getContext()).onResponse(resolvedUrl).setSuccessCallback(response -> onImpressionUrlSuccess(response)).setErrorCallback(error -> onImpressionUrlError(error)).build()).execute();
            }
        }
    }

    public Object getRawAd() {
        return null;
    }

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

    public final void postReport(String code, String message) {
        TaskExecutor.execute(() -> doReport(code, message));
    }

    public static void reportBidSuccess(CsjBiddingAd ad, String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        ad.recordBidSuccess(adm, price, winNoticeUrls, lossNoticeUrls);
    }

    public static void reportResult(CsjBiddingAd ad, String code, String message) {
        ad.postReport(code, message);
    }

    private void doReport(String code, String message) {
        // nothing is reported once the load has already ended
        if (finished) {
            return;
        }
        markFinished();
        loadFailed(code + StringDecoder.decode("") + message);
        reportLoaderUrls();
    }

    private void onUrlListSuccess(String response) {
        StringDecoder.decode("");
    }

    private void onUrlListError(VolleyError error) {
        StringDecoder.decode("");
    }

    private void onLoaderUrlSuccess(String response) {
        String logMessage = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onLoaderUrlError(VolleyError error) {
        String logMessage = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onImpressionUrlSuccess(String response) {
        String logMessage = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void onImpressionUrlError(VolleyError error) {
        String logMessage = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public void configureBuilder(AdSlot.Builder builder) {
        if (AdBidManager.getState2().getElapsedMillis()) {
            String logMessage = StringDecoder.decode("") + codeId + StringDecoder.decode("") + crowdId + StringDecoder.decode("") + maxPrice;
            builder.setPrimeRit(crowdId).setAdloadSeq(maxPrice);
            return;
        }
        String logMessage = StringDecoder.decode("") + codeId + StringDecoder.decode("");
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    public AdSlot buildAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(screenWidth, screenHeight).setExpressViewAcceptedSize((float) SizeUtils.px2dp((float) screenWidth), (float) SizeUtils.px2dp((float) screenHeight)).setUserID(getUserId()).setMediaExtra(isActive2()).setOrientation(1);
        configureBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        if (getHost3() == AdSourceType.SPLASH) {
            if (CROWD_ID_KEY != null) {
                ViewGroup containerView = CROWD_ID_KEY.getContainerView();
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
        return TTAdSdk.getAdManager().createAdNative(KEY_G);
    }

    public abstract String getSlotId();
}
