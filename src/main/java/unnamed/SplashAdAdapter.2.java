package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdAdapter extends BiddingRewardVideoAd {

    public boolean loaded;
    public SplashAD splashAd;
    public boolean tickHandled;

    public SplashAdAdapter(Context context, AdSlot2 adParams, PositionConfigBean.PositionConfigItem placementParams, AdListener adSdkSplashInner, AdContainer adContainer, String zoomOutPosId) {
        super(context, adParams, placementParams, adSdkSplashInner, adContainer, zoomOutPosId);
    }

    public static String getPlacementIdForDismiss(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static void callHandleShowFailure(SplashAdAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.handleShowFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public static void callContinueWaterfall(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.continueWaterfall();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public static AdListener getAdListenerForTick(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForDismissCheck(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static void callHandleLoadFailure(SplashAdAdapter adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.handleLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public static boolean setTickHandled(SplashAdAdapter adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.tickHandled = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForPresent(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForTickCheck(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForLoadedCheck(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForPresentCheck(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static String getPlacementIdForClick(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static boolean setLoaded(SplashAdAdapter adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.loaded = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForExposure(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForTick(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForClickCheck(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static boolean isLoaded(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        boolean value = adapter.loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForNoAd(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static boolean isTickHandled(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        boolean value = adapter.tickHandled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static String getPlacementIdForPresent(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String value = adapter.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public static AdListener getAdListenerForDismiss(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static SplashAD getSplashAd(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        SplashAD ad = adapter.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return ad;
    }

    public static AdListener getAdListenerForClick(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static AdListener getAdListenerForLoaded(SplashAdAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return listener;
    }

    public static boolean setLoading(SplashAdAdapter adapter, boolean value) {
        long startTime = System.currentTimeMillis();
        adapter.loading = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return value;
    }

    public JSONObject getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = parseBidResponse(splashAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return extraJson;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                SplashAdAdapter.getPlacementIdForClick(SplashAdAdapter.this);
                StringDecryptor.decrypt("");
                if (SplashAdAdapter.getAdListenerForClickCheck(SplashAdAdapter.this) != null) {
                    SplashAdAdapter.getAdListenerForClick(SplashAdAdapter.this).onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                SplashAdAdapter.getPlacementIdForDismiss(SplashAdAdapter.this);
                StringDecryptor.decrypt("");
                if (SplashAdAdapter.getAdListenerForDismissCheck(SplashAdAdapter.this) != null) {
                    SplashAdAdapter.getAdListenerForDismiss(SplashAdAdapter.this).onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                SplashAdAdapter.getPlacementIdForExposure(SplashAdAdapter.this);
                StringDecryptor.decrypt("");
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADLoaded(long t) {
                long startTime = System.currentTimeMillis();
                SplashAdAdapter adapter = SplashAdAdapter.this;
                adapter.notifyPrice(SplashAdAdapter.getSplashAd(adapter).getECPM(),
                        SplashAdAdapter.getSplashAd(SplashAdAdapter.this).getECPMLevel());
                SplashAdAdapter extrasAdapter = SplashAdAdapter.this;
                extrasAdapter.onExtrasReceived(SplashAdAdapter.getSplashAd(extrasAdapter).getExtraInfo());
                SplashAdAdapter.setLoaded(SplashAdAdapter.this, true);
                if (SplashAdAdapter.getAdListenerForLoadedCheck(SplashAdAdapter.this) != null) {
                    SplashAdAdapter.getAdListenerForLoaded(SplashAdAdapter.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                SplashAdAdapter.getPlacementIdForPresent(SplashAdAdapter.this);
                StringDecryptor.decrypt("");
                if (SplashAdAdapter.getAdListenerForPresentCheck(SplashAdAdapter.this) != null) {
                    SplashAdAdapter.getAdListenerForPresent(SplashAdAdapter.this).notifyPresent();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Near the end of the countdown, notify the listener only once
                if (millisUntilFinished <= 900L && SplashAdAdapter.getAdListenerForTickCheck(SplashAdAdapter.this) != null
                        && !SplashAdAdapter.isTickHandled(SplashAdAdapter.this)) {
                    SplashAdAdapter.getPlacementIdForTick(SplashAdAdapter.this);
                    String message = StringDecryptor.decrypt("") + millisUntilFinished;
                    SplashAdAdapter.getAdListenerForTick(SplashAdAdapter.this).getContainerView();
                    SplashAdAdapter.setTickHandled(SplashAdAdapter.this, true);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                int errCode;
                String errorMessage;
                if (error != null) {
                    errCode = error.getErrorCode();
                    errorMessage = error.getErrorMsg();
                } else {
                    errCode = 500;
                    errorMessage = "";
                }

                SplashAdAdapter.getPlacementIdForNoAd(SplashAdAdapter.this);
                String message = StringDecryptor.decrypt("") + errCode + StringDecryptor.decrypt("") + errorMessage;
                SplashAdAdapter.setLoading(SplashAdAdapter.this, false);
                if (SplashAdAdapter.isLoaded(SplashAdAdapter.this)) {
                    SplashAdAdapter.this.deliverBidResult(errCode, errorMessage);
                    SplashAdAdapter.callHandleShowFailure(SplashAdAdapter.this,
                            errCode + StringDecryptor.decrypt("") + errorMessage);
                } else {
                    SplashAdAdapter.this.sendBiddingReport("", 0, 3);
                    SplashAdAdapter.callHandleLoadFailure(SplashAdAdapter.this,
                            errCode + StringDecryptor.decrypt("") + errorMessage);
                    SplashAdAdapter.callContinueWaterfall(SplashAdAdapter.this);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1731645265819L) {
                    System.out.println(elapsed + "");
                }

            }
        };
        if (TextUtils.isEmpty(zoomOutPosId)) {
            splashAd = new SplashAD(this.context, getPosId(), listener, 5000);
        } else {
            splashAd = new SplashAD(this.context, getPosId(), listener, 5000, zoomOutPosId);
        }

        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    public final void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        AdContainer container = adContainer;
        boolean canShow = true;
        boolean hasContainer = container != null && container.getContainerView() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        if (!hasContainer || !adContainer.getContainerView().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }

        String message = StringDecryptor.decrypt("") + canShow;
        if (canShow) {
            splashAd.showAd(adContainer.getContainerView());
        } else {
            StringDecryptor.decrypt("");
            deliverBidResult(-500, StringDecryptor.decrypt(""));
            handleShowFailure(StringDecryptor.decrypt(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public void reportPriceResult(String winUrl, int price) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            String message = StringDecryptor.decrypt("") + adIdMacro().getSourceType()
                    + StringDecryptor.decrypt("") + tag
                    + StringDecryptor.decrypt("") + winUrl
                    + StringDecryptor.decrypt("") + price;
            splashAd.sendLossNotification(price, 1, winUrl);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public Object getExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = this.getExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return extraJson;
    }

    @Override
    public void reportWinFallback() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD ad = splashAd;
        if (ad != null) {
            ad.sendWinNotification(winPrice);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return true;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645265819L) {
            System.out.println(elapsed + "");
        }

        return true;
    }
}
