/*
 * Adapts a Baidu RewardVideoAd to the bidding loader. loadAd builds the SDK object with an
 * anonymous listener, configures it and starts the request. The SDK's callbacks are then turned
 * into calls on the inherited adListener, or into the loader's onLoadSuccess and onLoadFailed,
 * with the SDK's eCPM price and level applied before success is reported. The static accessors at
 * the end read the shared cacheKey, adListener and rewardVideoAd fields on behalf of those
 * callbacks. loadAd has to run before show, getAdTarget or findAdTarget can reach a real SDK
 * object, because rewardVideoAd is only assigned there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * 百度激励视频广告适配器。
 */
public class BaiduRewardVideoAdapter extends BiddingAdLoader
{

    /**
     * The SDK ad object created by loadAd. It stays null until then. show, findAdTarget,
     * getAdTarget and getRewardVideoAd all read it, so show throws NullPointerException if called
     * before loadAd.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Hands every argument to the superclass and adds no state of its own, so no SDK object exists
     * until loadAd runs.
     */
    public BaiduRewardVideoAdapter(Context context,
                                   AdSlot2 adSlot,
                                   PositionConfigBean.PositionConfigItem config,
                                   AdListener eventHandler,
                                   AdContainer container,
                                   String adKey) {
        super(context, adSlot, config, eventHandler, container, adKey);
    }

    // 通过反射取出百度广告对象内部两层字段
    @Override
    public Object findAdTarget() throws Throwable {
        // Every method in this class records a start time and, at the end, prints the elapsed
        // milliseconds only when they exceed a fixed limit. This step never changes what the
        // method returns or which calls it makes, so it can be ignored when following the logic.
        long startMs = System.currentTimeMillis();
        // Reads one field of rewardVideoAd, then one field of that value, with both field names
        // produced by StringDecoder. The cast to Object makes the outer reflect call treat the
        // inner value as an instance to wrap. A failed field lookup propagates to the caller under
        // the declared throws Throwable.
        Object ret = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(""))
                .get())
                .field(StringDecoder.decode(""))
                .get();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    @Override
    public void loadAd() {
        long startMs = System.currentTimeMillis();
        // The listener is an anonymous class, so it reaches this adapter through
        // BaiduRewardVideoAdapter.this and goes through the static accessors below. The new object
        // is stored in rewardVideoAd before load() runs, which lets onAdLoaded read its price
        // later.
        this.rewardVideoAd = new RewardVideoAd(context, getPlacementId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                long startMs = System.currentTimeMillis();
                // The cache key is read here and the result is dropped. No notification below
                // depends on it, and the same holds in the other callbacks.
                BaiduRewardVideoAdapter.getClickKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                // getClickTarget and getClickHandler both return adListener, so this check skips
                // the click notification when no listener was supplied, rather than throwing.
                // Close, show, skip and completion follow the same null-checked pattern.
                if (BaiduRewardVideoAdapter.getClickTarget(BaiduRewardVideoAdapter.this) != null) {
                    BaiduRewardVideoAdapter.getClickHandler(BaiduRewardVideoAdapter.this).onAdClicked();
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onAdClose(float v) {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getCloseKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                // Close is forwarded without the float argument the SDK passes in.
                if (BaiduRewardVideoAdapter.getCloseTarget(BaiduRewardVideoAdapter.this) != null) {
                    BaiduRewardVideoAdapter.getCloseHandler(BaiduRewardVideoAdapter.this).onAdClosed();
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getFailKey(BaiduRewardVideoAdapter.this);
                String message = StringDecoder.decode("") + s;
                // The SDK's error text goes unchanged to onLoadFailed through reportFailure, so
                // the loader's failure handling sees the SDK's own message.
                BaiduRewardVideoAdapter.reportFailure(BaiduRewardVideoAdapter.this, s);
                BaiduRewardVideoAdapter.markAdFailed(BaiduRewardVideoAdapter.this);
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onAdLoaded() {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getLoadKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                BaiduRewardVideoAdapter adapter = BaiduRewardVideoAdapter.this;
                // The price and level are read from the SDK object through getRewardVideoAd and
                // applied before onLoadSuccess, so the bid price is already set when success is
                // reported. Swapping the two calls would announce success with no price applied.
                // For example, the loaded object's getPECPM() result and getECPMLevel() result
                // reach applyBidPrice in that argument order.
                adapter.applyBidPrice(BaiduRewardVideoAdapter.getRewardVideoAd(adapter).getPECPM(),
                        BaiduRewardVideoAdapter.getRewardVideoAd(BaiduRewardVideoAdapter.this).getECPMLevel());
                adapter.onLoadSuccess();
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onAdShow() {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getShowKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                // Show is forwarded as onAdShown only when a listener exists.
                if (BaiduRewardVideoAdapter.getShowTarget(BaiduRewardVideoAdapter.this) != null) {
                    BaiduRewardVideoAdapter.getShowHandler(BaiduRewardVideoAdapter.this).onAdShown();
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getSkipKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                // Skip is forwarded as onSkippedVideo, and the SDK's float argument is dropped.
                if (BaiduRewardVideoAdapter.getSkipTarget(BaiduRewardVideoAdapter.this) != null) {
                    BaiduRewardVideoAdapter.getSkipHandler(BaiduRewardVideoAdapter.this).onSkippedVideo();
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getRewardKey(BaiduRewardVideoAdapter.this);
                String message = StringDecoder.decode("") + b;
                // With a listener present, a true verification calls onAdRewarded, and a false one
                // reports an error with code -500 instead of a reward. For example,
                // onRewardVerify(false) delivers AdErrorInfo2(-500, …) to onAdError and
                // onAdRewarded is not called. With no listener, neither happens.
                if (BaiduRewardVideoAdapter.getRewardTarget(BaiduRewardVideoAdapter.this) != null) {
                    if (b) {
                        BaiduRewardVideoAdapter.getRewardedKey(BaiduRewardVideoAdapter.this);
                        StringDecoder.decode("");
                        BaiduRewardVideoAdapter.getRewardHandler(BaiduRewardVideoAdapter.this).onAdRewarded();
                    } else {
                        BaiduRewardVideoAdapter.getErrorHandler(BaiduRewardVideoAdapter.this)
                                .onAdError(new AdErrorInfo2(-500, StringDecoder.decode("")));
                    }
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getDownloadFailKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                // A failed video download goes through reportDownloadFailure to onLoadFailed, the
                // same path as a failed load. Its message comes from StringDecoder, since this
                // callback receives no text from the SDK.
                BaiduRewardVideoAdapter.reportDownloadFailure(BaiduRewardVideoAdapter.this, StringDecoder.decode(""));
                BaiduRewardVideoAdapter.markDownloadFailed(BaiduRewardVideoAdapter.this);
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startMs = System.currentTimeMillis();
                // Download success only reads the cache key. Neither the listener nor the loader
                // is told, so loaded state is signalled by onAdLoaded alone.
                BaiduRewardVideoAdapter.getDownloadSuccessKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }

            @Override
            public void playCompletion() {
                long startMs = System.currentTimeMillis();
                BaiduRewardVideoAdapter.getCompletionKey(BaiduRewardVideoAdapter.this);
                StringDecoder.decode("");
                if (BaiduRewardVideoAdapter.getCompletionTarget(BaiduRewardVideoAdapter.this) != null) {
                    // Playback completion reaches the listener as onVideoFinished, guarded by the
                    // same null check as the other forwards.
                    BaiduRewardVideoAdapter.getCompletionHandler(BaiduRewardVideoAdapter.this).onVideoFinished();
                }
                long delayMs = System.currentTimeMillis() - startMs;
                if (delayMs > 1731645261904L) {
                    System.out.println(delayMs + "");
                }
            }
        }, false);
        // The app id, download-confirm policy, user id, extra info and request parameters are all
        // set before load(), so they apply to this request. Setting them after load() would leave
        // this request without them. The app id comes from the SdkConfig singleton, and
        // getExtraInfo is asked with true.
        this.rewardVideoAd.setAppSid(SdkConfig.getInstance().getAppSid());
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        this.rewardVideoAd.setUserId(getUserId());
        this.rewardVideoAd.setExtraInfo(getExtraInfo(true));
        this.rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // The outcome of the request comes back through the listener above, as onAdLoaded or
        // onAdFailed, not as a return value here.
        this.rewardVideoAd.load(); // 请求广告
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    @Override
    public Object getAdTarget() {
        long startMs = System.currentTimeMillis();
        // Returns the SDK object itself, or null if loadAd has not run.
        RewardVideoAd ret = this.rewardVideoAd;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    public boolean isReadyForShow() {
        long startMs = System.currentTimeMillis();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        // Reports ready unconditionally, before loading finishes and after a failure alike, so
        // this result says nothing about load state.
        return true;
    }

    @Override
    public boolean isBidSupported() {
        long startMs = System.currentTimeMillis();
        // Bidding support is whatever the superclass decides. This class only passes the answer
        // through.
        boolean ret = super.isBidSupported();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    @Override
    public void show(Activity activity) {
        long startMs = System.currentTimeMillis();
        // The activity argument is not used, because the SDK object shows itself. loadAd must have
        // run first, or this line throws NullPointerException.
        rewardVideoAd.show();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startMs = System.currentTimeMillis();
        // Always REWARD_VIDEO, whatever the load state.
        AdSourceType ret = AdSourceType.REWARD_VIDEO;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * The static accessors from here on each take the adapter and return one of its fields. Every
     * method named …Key returns cacheKey, every …Target, …Handler and …Listener returns
     * adListener, and getRewardVideoAd returns the SDK object. This one serves the
     * download-failure callback.
     */
    public static String getDownloadFailKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Used only in the false branch of onRewardVerify, where the -500 error is reported.
     */
    public static AdListener getErrorHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdClick before the click is forwarded.
     */
    public static String getClickKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Returns adListener, the same object every other listener accessor returns.
     */
    public static AdListener getLoadedTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    public static void markAdFailed(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    /**
     * Paired with getCompletionHandler. Both return adListener, so the null check in
     * playCompletion guards the very object it then calls.
     */
    public static AdListener getCompletionTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdClose before the close is forwarded.
     */
    public static String getCloseKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Called twice in onAdLoaded, once for the price and once for the level. Both calls return the
     * object loadAd stored, or null if loadAd never ran.
     */
    public static RewardVideoAd getRewardVideoAd(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        RewardVideoAd ret = baiduRewardVideoAdapter.rewardVideoAd;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdLoaded before the price is applied.
     */
    public static String getLoadKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Returns adListener, like the other listener accessors.
     */
    public static AdListener getCloseListener(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Called only after getSkipTarget has returned a non-null listener.
     */
    public static AdListener getSkipHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdShow before the show is forwarded.
     */
    public static String getShowKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Forwards the given text to onLoadFailed. This is the same handling reportFailure uses, so
     * download and load failures look identical to the loader.
     */
    public static void reportDownloadFailure(BaiduRewardVideoAdapter baiduRewardVideoAdapter, String downloadErr) {
        long startMs = System.currentTimeMillis();
        baiduRewardVideoAdapter.onLoadFailed(downloadErr);
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    /**
     * Called only after getShowTarget has returned a non-null listener.
     */
    public static AdListener getShowHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Forwards the SDK's error text unchanged to onLoadFailed.
     */
    public static void reportFailure(BaiduRewardVideoAdapter baiduRewardVideoAdapter, String adErr) {
        long startMs = System.currentTimeMillis();
        baiduRewardVideoAdapter.onLoadFailed(adErr);
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    /**
     * Called only after getCompletionTarget has returned a non-null listener.
     */
    public static AdListener getCompletionHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Returns adListener, like the other listener accessors.
     */
    public static AdListener getLoadedHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Called only after getClickTarget has returned a non-null listener.
     */
    public static AdListener getClickHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read at the start of onRewardVerify, whatever the verification result.
     */
    public static String getRewardKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read only in the true branch of onRewardVerify, just before onAdRewarded.
     */
    public static String getRewardedKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    public static void markDownloadFailed(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
    }

    /**
     * The null check in onAdClose relies on this accessor, and getCloseHandler then returns the
     * same listener.
     */
    public static AdListener getCloseTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onVideoDownloadSuccess, which does nothing else.
     */
    public static String getDownloadSuccessKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Reached only when getRewardTarget is non-null and the verification result is true.
     */
    public static AdListener getRewardHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * The null check in onAdSkip relies on this accessor.
     */
    public static AdListener getSkipTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * The null check in onAdClick relies on this accessor.
     */
    public static AdListener getClickTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * The null check in onAdShow relies on this accessor.
     */
    public static AdListener getShowTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Called only after getCloseTarget has returned a non-null listener.
     */
    public static AdListener getCloseHandler(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Checked before either reward branch in onRewardVerify, so with no listener neither the
     * reward nor the -500 error is delivered.
     */
    public static AdListener getRewardTarget(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        AdListener ret = baiduRewardVideoAdapter.adListener;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261905L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by playCompletion before the completion is forwarded.
     */
    public static String getCompletionKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdFailed before the failure is reported.
     */
    public static String getFailKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }

    /**
     * Read by onAdSkip before the skip is forwarded.
     */
    public static String getSkipKey(BaiduRewardVideoAdapter baiduRewardVideoAdapter) {
        long startMs = System.currentTimeMillis();
        String ret = baiduRewardVideoAdapter.cacheKey;
        long delayMs = System.currentTimeMillis() - startMs;
        if (delayMs > 1731645261904L) {
            System.out.println(delayMs + "");
        }
        return ret;
    }
}
