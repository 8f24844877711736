/*
 * Reports the outcome of a bidding auction back to the Baidu ad SDK and prepares bid-related
 * request data for the abstract AdLoader subclass. notifyBiddingWin and notifyBiddingFail fetch
 * the subclass's SDK ad object through getAdTarget, build an ordered parameter map, and pass it to
 * that object's biddingSuccess or biddingFail along with a listener that only logs. The price this
 * loader reports comes from applyBidPrice, which decrypts or parses the SDK-supplied price into
 * biddingPrice and calls setPrice. computeBidPercent and getBidStatus later read that price back.
 * collectBiddingInfo and buildRequestParameters pass extra bid data to AdTrackingReporter and into
 * the request builder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 百度广告加载，内含竞价相关的处理
 */
public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Holds sentinel values that getBidStatus compares exactly: Double.MIN_VALUE (the smallest
     * positive double, not a negative) means no price has been parsed yet, -1 means the price
     * string was empty, -2 means parsing failed, and any other value is the parsed number divided
     * by 100.
     */
    public double biddingPrice = Double.MIN_VALUE;
    /** 原生信息流广告的渲染器 */
    public FeedAdWrapper adRenderer;
    /** 展示状态：2 为已交给渲染器展示 */
    public int showStatus;

    /**
     * Passes every argument straight to AdLoader, so context, slot, config item, listener,
     * container and cache key are stored there and read back through inherited fields such as
     * positionConfigItem, adListener and cacheKey.
     */
    public BiddingAdLoader(Context context, AdSlot2 adSlot, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdContainer adContainer, String cacheKey) {
        super(context, adSlot, positionConfigItem, adListener, adContainer, cacheKey);
    }

    /**
     * 上报竞胜
     */
    @Override
    public void notifyBiddingWin(AdLoader winAd) {
        // The superclass runs first, before this method checks for an SDK object, so the base
        // bookkeeping happens even when there is nothing to report to the SDK.
        long startTime = System.currentTimeMillis();
        super.notifyBiddingWin(winAd);
        Object adTarget = getAdTarget();
        // A null target means the subclass has no SDK object, so no parameters are built and
        // nothing is sent.
        if (adTarget == null) {
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff > 1731645261906L) {
                System.out.println(timeDiff + "");
            }
            return;
        }
        // The map is built only after the target is known to exist, and it is built once and
        // shared by whichever biddingSuccess overload is chosen below.
        LinkedHashMap<String, Object> result = buildSuccessParams(winAd);
        if (SdkConfig.isDebug()) {
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + result.toString();
        }
        if (result.get(StringDecoder.decode("")) != null) {
            String.valueOf(result.get(StringDecoder.decode("")));
        }
        // The SDK calls this listener back with a result flag, a data string and an error map, and
        // all three go unchanged to handleBiddingSuccessCallback.
        BiddingListener listener = (
                type,
                data,
                error
        ) -> handleBiddingSuccessCallback(
                type,
                data,
                error
        );
        // Any exception thrown by the SDK call is caught and dropped, so a reporting failure never
        // reaches the caller of notifyBiddingWin.
        try {
            // The six SDK ad types have no shared bidding interface in this code, so each needs
            // its own cast. A target that matches none of them reaches the final else, and nothing
            // is reported.
            if (adTarget instanceof SplashAd) {
                ((SplashAd) adTarget).biddingSuccess(result, listener);
            } else if (adTarget instanceof NativeResponse) {
                ((NativeResponse) adTarget).biddingSuccess(result, listener);
            } else if (adTarget instanceof ExpressResponse) {
                ((ExpressResponse) adTarget).biddingSuccess(result, listener);
            } else if (adTarget instanceof RewardVideoAd) {
                ((RewardVideoAd) adTarget).biddingSuccess(result, listener);
            } else if (adTarget instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adTarget).biddingSuccess(result, listener);
            } else if (adTarget instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) adTarget).biddingSuccess(result, listener);
            } else {
                // 不应该走到这里
                String message = StringDecoder.decode("") + adTarget;
            }
        } catch (Exception e) {
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * Maps biddingPrice and the bidding flag to one of four status strings, which buildFailParams
     * sends first in the fail report.
     */
    public final String getBidStatus() {
        long callbackStart = System.currentTimeMillis();
        // The checks run in this order: -1 (empty price) comes first, then Double.MIN_VALUE (never
        // parsed), which splits on isBidding(), and every other value, including -2 and real
        // prices, takes the last branch. Exact double equality is reliable here because these
        // sentinels are only ever assigned as literals.
        String callbackResult = biddingPrice == -1 ? StringDecoder.decode("") : biddingPrice == Double.MIN_VALUE ? isBidding() ? StringDecoder.decode("") : StringDecoder.decode("") : StringDecoder.decode("");
        long callbackDiff = System.currentTimeMillis() - callbackStart;
        if (callbackDiff > 1731645261906L) {
            System.out.println(callbackDiff + "");
        }
        return callbackResult;
    }

    /**
     * Follows the same steps as notifyBiddingWin: superclass call first, early return on a null
     * target, one shared map, one cast per SDK type, and exceptions swallowed. The differences are
     * that it uses buildFailParams and the biddingFail overloads.
     */
    @Override
    public void notifyBiddingFail(AdLoader winAd) {
        long startTime = System.currentTimeMillis();
        super.notifyBiddingFail(winAd);
        Object adTarget = getAdTarget();
        if (adTarget == null) {
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff > 1731645261906L) {
                System.out.println(timeDiff + "");
            }
            return;
        }
        // The map is built after the null check, so getBidStatus and the winner lookups run only
        // when there is a target to report to.
        LinkedHashMap<String, Object> result = buildFailParams(winAd);
        if (SdkConfig.isDebug()) {
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + result.toString();
        }
        if (result.get(StringDecoder.decode("")) != null) {
            String.valueOf(result.get(StringDecoder.decode("")));
        }
        // This listener forwards to handleBiddingFailCallback, which, like the success handler,
        // only builds a debug message.
        BiddingListener listener = (
                type,
                data,
                error
        ) -> handleBiddingFailCallback(
                type,
                data,
                error
        );
        try {
            if (adTarget instanceof SplashAd) {
                ((SplashAd) adTarget).biddingFail(result, listener);
            } else if (adTarget instanceof NativeResponse) {
                ((NativeResponse) adTarget).biddingFail(result, listener);
            } else if (adTarget instanceof ExpressResponse) {
                ((ExpressResponse) adTarget).biddingFail(result, listener);
            } else if (adTarget instanceof RewardVideoAd) {
                ((RewardVideoAd) adTarget).biddingFail(result, listener);
            } else if (adTarget instanceof ExpressInterstitialAd) {
                ((ExpressInterstitialAd) adTarget).biddingFail(result, listener);
            } else if (adTarget instanceof FullScreenVideoAd) {
                ((FullScreenVideoAd) adTarget).biddingFail(result, listener);
            } else {
                String message = StringDecoder.decode("") + adTarget;
            }
        } catch (Exception e) {
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * Builds the win report in insertion order: this loader's capped price times 100, the winner's
     * source code, the current time in epoch seconds, and a priority code.
     */
    public LinkedHashMap<String, Object> buildSuccessParams(AdLoader winAd) {
        long startTime = System.currentTimeMillis();
        LinkedHashMap<String, Object> paramsData = new LinkedHashMap<>();
        paramsData.put(StringDecoder.decode(""), computeBidPercent(winAd));
        paramsData.put(StringDecoder.decode(""), getSourceCode(winAd));
        // Dividing milliseconds by 1000 before casting to int gives whole epoch seconds, which fit
        // in an int.
        paramsData.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000));
        if (winAd != null) {
            // 3 marks a high-priority winner and 1 any other winner. The else branch sends 4 when
            // no winner was given.
            paramsData.put(StringDecoder.decode(""), winAd.isHighPriority() ? 3 : 1);
        } else {
            paramsData.put(StringDecoder.decode(""), 4);
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return paramsData;
    }

    /**
     * @return 广告是否支持竞价上报
     */
    @Override
    public boolean isBidSupported() {
        // Always returns true, so the base loader treats every Baidu ad built on this class as
        // able to take bidding reports.
        long startTime = System.currentTimeMillis();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return true;
    }

    /**
     * Builds the fail report: bid status, the winner's price times 100 (only when there is a
     * winner), the winner's source code, epoch seconds, a priority code (3/1/4 as in the success
     * map), two fixed entries of 2, and ad text when available.
     */
    public LinkedHashMap<String, Object> buildFailParams(AdLoader winAd) {
        long startTime = System.currentTimeMillis();
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        result.put(StringDecoder.decode(""), getBidStatus());
        if (winAd != null)
            result.put(StringDecoder.decode(""), BigDecimal.valueOf(winAd.getPrice()).multiply(BigDecimal.valueOf(100.0)).intValue());
        result.put(StringDecoder.decode(""), getSourceCode(winAd));
        result.put(StringDecoder.decode(""), (int) (System.currentTimeMillis() / 1000));
        if (winAd != null) {
            result.put(StringDecoder.decode(""), (winAd.isHighPriority()) ? 3 : 1);
        } else {
            result.put(StringDecoder.decode(""), 4);
        }
        result.put(StringDecoder.decode(""), 2);
        result.put(StringDecoder.decode(""), 2);
        // The text entry is added only when resolveAdText returns non-null, so the map may have
        // one entry fewer.
        String adText = AdTextFilter.resolveAdText(winAd);
        if (adText != null) {
            result.put(StringDecoder.decode(""), adText);
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return result;
    }

    /**
     * Bidding mode is defined only by the inherited bidStatus being 5. This flag decides whether
     * applyBidPrice parses a price and which report map BidCache builds.
     */
    public final boolean isBidding() {
        long startTime = System.currentTimeMillis();
        boolean result = bidStatus == 5;
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return result;
    }

    /**
     * 计算上报价格：不超过竞胜方价格加1，乘以100后取整
     */
    public int computeBidPercent(AdLoader winAd) {
        // Clamps this loader's price to at least 0, so the -1 and -2 sentinels report as 0. With a
        // winner, the price is also capped at the winner's price plus 1. For example, an own price
        // of 15.0 against a winner at 12.5 gives min(15.0, 13.5) = 13.5, which is sent as 1350.
        long startTime = System.currentTimeMillis();
        double targetPrice = Math.max(getPrice(), 0);
        int result;
        if (winAd != null) {
            targetPrice = Math.min(targetPrice, BigDecimal.valueOf(winAd.getPrice()).add(BigDecimal.valueOf(1.0)).doubleValue());

            result = BigDecimal.valueOf(targetPrice).multiply(BigDecimal.valueOf(100.0)).intValue();
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + result + StringDecoder.decode("") + winAd.getPrice();
        } else {
            // Without a winner, only the clamp at 0 applies. An own price of 8.237 becomes 823.7
            // and is truncated to 823.
            result = BigDecimal.valueOf(targetPrice).multiply(BigDecimal.valueOf(100.0)).intValue();
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + result + StringDecoder.decode("");
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return result;
    }

    /**
     * 解析竞价价格并除以100保存；为空时记为-1，解析失败时记为-2
     */
    public final double parseBidPrice(@Nullable String price) {
        // The return value always matches what is stored in biddingPrice. Null or empty input
        // gives -1 at once, and the field is updated before returning.
        long startTime = System.currentTimeMillis();
        if (price == null || price.isEmpty()) {
            biddingPrice = -1;
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff > 1731645261906L) {
                System.out.println(timeDiff + "");
            }
            return -1;
        }
        try {
            biddingPrice = Double.parseDouble(price);
            // Dividing by 100 undoes the factor of 100 that computeBidPercent applies later. For
            // example, "1250" is stored as 12.5 and reported again as 1250 if it is not capped.
            biddingPrice = biddingPrice / 100d;
        } catch (Exception e) {
            // Input such as "abc" throws a NumberFormatException here, which is caught and
            // recorded as -2, so callers never see the exception.
            biddingPrice = -2;
        }
        double result = biddingPrice;
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return result;
    }

    /**
     * 竞价时优先使用解密后的价格，否则使用明文价格，并设置为本广告价格
     */
    public final void applyBidPrice(String encryptedPrice, String plainPrice) {
        // Does nothing unless the loader is bidding. Because computeBidPercent reads getPrice,
        // this must run before notifyBiddingWin for the reported price to use the SDK's value.
        long startTime = System.currentTimeMillis();
        if (isBidding()) {
            String decryptedPrice = decryptPayload(encryptedPrice);
            // decryptPayload returns null when there is no encrypted value, no key, an API level
            // below O, or a decryption error. In any of those cases the plain price is parsed
            // instead.
            double price = parseBidPrice(TextUtils.isEmpty(decryptedPrice) ? plainPrice : decryptedPrice);
            setPrice(price);
            if (SdkConfig.isDebug()) {
                String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + plainPrice + StringDecoder.decode("") + encryptedPrice + StringDecoder.decode("") + decryptedPrice + StringDecoder.decode("") + price;
            }
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * 通知广告加载失败
     */
    public void notifyAdFailed(int code, String message) {
        // The listener is read once into a local variable, so the null check and the call use the
        // same reference. The code and message are wrapped in an AdErrorInfo2.
        long startTime = System.currentTimeMillis();
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdError(new AdErrorInfo2(code, message));
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * 将竞胜方广告来源映射为编号
     */
    public final int getSourceCode(AdLoader winAd) {
        // Compares the winner's source type with six decoded names in order and returns 1 to 5 or
        // 9 for the first match. An unknown source, or no winner at all, returns 10.
        long startTime = System.currentTimeMillis();
        if (winAd != null) {
            String winAdSourceType = winAd.getSourceType();
            if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 1;
            } else if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 2;
            } else if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 3;
            } else if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 4;
            } else if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 5;
            } else if (StringDecoder.decode("").equals(winAdSourceType)) {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 9;
            } else {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return 10;
            }
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return 10;
    }

    /**
     * 将附加字段添加到广告请求中
     */
    public RequestParameters.Builder buildRequestParameters() {
        // Asks BidCache for a report map keyed by the slot's position type and the bidding flag.
        // When the map is null, the builder comes back with no custom extras and nothing is
        // reported.
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder result = new RequestParameters.Builder();
        ArrayMap<String, String> reportMap = BidCache.getInstance().buildReportMap(positionConfigItem.getAdPositionType(), isBidding());
        String logEntry = new StringBuilder().
                append(StringDecoder.decode("")).
                append(cacheKey).
                append(StringDecoder.decode("")).
                append(isBidding()).
                append(StringDecoder.decode("")).
                append(logPrefix).
                append(StringDecoder.decode("")).
                append(reportMap != null ? reportMap.toString() : "").toString();
        if (reportMap != null) {
            // Copies four values from the map into the request as custom extras. Each value comes
            // from map.get, so a missing key passes a null value.
            result.addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")));
            // The full map is also sent as text to AdTrackingReporter, but only after the extras
            // have been added.
            AdTrackingReporter.reportBidData(reportMap.toString());
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return result;
    }

    /**
     * Expects URL-safe Base64 whose first 16 bytes are the IV and whose remaining bytes are the
     * ciphertext. It uses the key from SdkConfig.getAesKey, and it returns null, never throws, on
     * any failure.
     */
    public final String decryptPayload(String data) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(data)) {
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff > 1731645261906L) {
                System.out.println(timeDiff + "");
            }
            return null;
        }
        // A missing SdkConfig instance is treated the same as an empty key.
        String key = SdkConfig.getInstance() != null ? SdkConfig.getInstance().getAesKey() : null;
        if (TextUtils.isEmpty(key)) {
            long timeDiff = System.currentTimeMillis() - startTime;
            if (timeDiff > 1731645261906L) {
                System.out.println(timeDiff + "");
            }
            return null;
        }
        if (key != null) {
            String result;
            // java.util.Base64 exists only from API 26 (Android O), so older devices always get
            // null and fall back to the plain price.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (SdkConfig.isDebug()) {
                    String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + data + StringDecoder.decode("") + key;
                }
                try {
                    // 解码Base64编码的内容
                    byte[] combined = Base64.getUrlDecoder().decode(data);

                    // 分离IV和密文
                    byte[] ivBytes = Arrays.copyOfRange(combined, 0, 16);
                    // If the decoded data is shorter than 16 bytes, this copyOfRange throws
                    // because its start index is past the end. The exception is caught below and
                    // the method returns null.
                    byte[] cipherText = Arrays.copyOfRange(combined, 16, combined.length);
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
                    SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StringDecoder.decode("")), StringDecoder.decode(""));
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

                    // 解密数据
                    byte[] original = cipher.doFinal(cipherText);
                    // Decodes the plaintext bytes with the platform default charset. The result is
                    // then parsed as a number by parseBidPrice.
                    result = new String(original);
                } catch (Exception e) {
                    // Any Base64, key, padding or cipher error ends here with null, which makes
                    // applyBidPrice use the plain price.
                    e.printStackTrace();
                    long timeDiff = System.currentTimeMillis() - startTime;
                    if (timeDiff > 1731645261906L) {
                        System.out.println(timeDiff + "");
                    }
                    return null;
                }
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return result;
            } else {
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1731645261906L) {
                    System.out.println(timeDiff + "");
                }
                return null;
            }
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
        return null;
    }

    /**
     * Receives the SDK's response to biddingSuccess. Apart from a debug message, it reads no
     * loader state and changes none.
     */
    private void handleBiddingSuccessCallback(
            boolean type,
            String data,
            HashMap error
    ) {
        long startTime = System.currentTimeMillis();
        if (SdkConfig.isDebug()) {
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + type + StringDecoder.decode("") + data;
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * Receives the SDK's response to biddingFail. It behaves like the success handler and changes
     * no state.
     */
    private void handleBiddingFailCallback(
            boolean type,
            String data,
            HashMap error
    ) {
        long startTime = System.currentTimeMillis();
        if (SdkConfig.isDebug()) {
            String message = StringDecoder.decode("") + getAdInfo().getSourceType() + StringDecoder.decode("") + logPrefix + StringDecoder.decode("") + type + StringDecoder.decode("") + data;
        }
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    @Override
    public void collectBiddingInfo() {
        // Reads six fields from the SDK object by reflection and keeps the five that are Strings
        // for AdTrackingReporter. The sixth value appears only in the log entry.
        long startTime = System.currentTimeMillis();
        String code = null,
                fallback = null,
                type = null,
                label = null,
                id = null;
        try {
            // findAdTarget may throw, and a field name that does not exist also throws from
            // ReflectUtils. Both are caught by the Throwable handler below.
            Object adTarget = findAdTarget();
            if (adTarget != null) {
                // 通过反射读取广告对象的字段
                ReflectUtils reflectUtils = ReflectUtils.reflect(adTarget);
                Object idObject = reflectUtils.field(StringDecoder.decode("")).get();
                Object timestamp = reflectUtils.field(StringDecoder.decode("")).get();
                Object os = reflectUtils.field(StringDecoder.decode("")).get();
                Object json = reflectUtils.field(StringDecoder.decode("")).get();
                Object window = reflectUtils.field(StringDecoder.decode("")).get();
                Object paymentMethodId = reflectUtils.field(StringDecoder.decode("")).get();
                // instanceof fails on both null and non-String values, so those fields stay null.
                if (idObject instanceof String) {
                    id = (String) idObject;
                }
                if (timestamp instanceof String) {
                    label = (String) timestamp;
                }
                if (os instanceof String) {
                    code = (String) os;
                }
                if (json instanceof String) {
                    type = (String) json;
                }
                if (window instanceof String) {
                    fallback = (String) window;
                }

                StringBuilder logEntry = new StringBuilder().append(StringDecoder.decode("")).append(id)
                        .append(StringDecoder.decode("")).append(label)
                        .append(StringDecoder.decode("")).append(code)
                        .append(StringDecoder.decode("")).append(type)
                        .append(StringDecoder.decode("")).append(fallback)
                        .append(StringDecoder.decode("")).append(paymentMethodId);
            }
        } catch (Throwable ignore) {
            StringDecoder.decode("");
        }

        // These setters run after the try block whatever happened inside it. When no target exists
        // or reflection fails, the fields not yet read are set to null, replacing any earlier
        // values.
        AdTrackingReporter.setCode(code);
        AdTrackingReporter.setFallback(fallback);
        AdTrackingReporter.setType(type);
        AdTrackingReporter.setLabel(label);
        AdTrackingReporter.setId(id);
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1731645261906L) {
            System.out.println(timeDiff + "");
        }
    }

    /**
     * Implemented by subclasses to return the object whose fields collectBiddingInfo reads. It is
     * only called inside that method's try, so anything it throws is contained there.
     */
    public abstract Object findAdTarget() throws Throwable;

    /**
     * Implemented by subclasses to return the SDK ad object for bidding reports. A null return
     * makes both notify methods skip reporting.
     */
    public abstract Object getAdTarget();
}
