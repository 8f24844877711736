/*
 * Runs a network speed test, publishes its readings through observable fields, and loads reward
 * and banner ads whose callbacks can end the test. beginSpeedTest builds a SpeedTester whose
 * listener routes start to startSpeedTest and progress to updateSpeed. startSpeedTest schedules
 * onSpeedCheckDelayed 5000 ms later, which either ends the test at once or hands control to an ad
 * worker. Ad callbacks then call finishCallback, stop the tester and show the banner. The volatile
 * speedTesting flag is shared by the tester listener, the delayed task, stopSpeedTest and every ad
 * callback, so each path checks it before acting.
 */
package com.xm.wifi.speedtest.speedinit;

import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telravik.tool.base.viewmodel.AbstractViewModel;
import com.calvevan.major.base.utils.CommonApp;
import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import java.util.Locale;

import unnamed.AdContainer;
import unnamed.UiScheduler;
import unnamed.AdLoadCallback;
import unnamed.AdLoaderParameter;
import unnamed.SpeedTester;
import unnamed.StringDecoder;
import unnamed.SpeedValueFormatter;
import unnamed.ToastHelper;
import unnamed.FeatureFlags;
import unnamed.SpeedTextFormatter;
import unnamed.AdEvent;
import unnamed.FinishCallback;
import unnamed.AdWorkerFactory;

public class SpeedInitViewModel extends AbstractViewModel {
    /**
     * Replaced on every beginSpeedTest call, and the previous instance is stopped first.
     */
    public SpeedTester speedTester;
    public final LiveDecoration<String> resultTextLive = new LiveDecoration<String>();
    public final LiveDecoration<String> downloadSpeedLive = new LiveDecoration<String>();
    public final LiveDecoration<String> uploadSpeedLive = new LiveDecoration<String>();
    public final LiveDecoration<Float> progressLive = new LiveDecoration<Float>();
    public final LiveDecoration<String> progressTextLive = new LiveDecoration<String>();
    public final LiveDecoration<Boolean> speedTestDoneLive = new LiveDecoration<Boolean>();
    /**
     * Posted false when the test is ended by the delayed check or by the first ad worker's close
     * callback; nothing here posts true.
     */
    public final LiveDecoration<Boolean> stateLive = new LiveDecoration<Boolean>();
    /**
     * Loaded in initAdViews with the listener that sets adLoaded, and shown only by
     * onSpeedCheckDelayed.
     */
    public PreLoadAdWorker splashAdWorker;
    public PreLoadAdWorker rewardAdWorker;
    public PreLoadAdWorker bannerAdWorker;
    public FinishCallback finishCallback;
    /**
     * Set only by onAdLoaded of the worker stored in splashAdWorker, so that worker is non-null
     * whenever this flag is true.
     */
    public boolean adLoaded = false;
    /**
     * Set true by beginSpeedTest, and cleared by stopSpeedTest, the ad close path and the
     * not-loaded branch of the delayed check.
     */
    public volatile boolean speedTesting;

    /**
     * Runs on the UI scheduler 5000 ms after the tester reports start, and returns early if the
     * test was already stopped in the meantime.
     */
    private void onSpeedCheckDelayed() {
        if (!speedTesting) {
            return;
        }
        // Without reward video the test ends here: the state is cleared, the caller is notified
        // and the tester is stopped.
        if (!FeatureFlags.isRewardVideoEnabled()) {
            stateLive.postValue(false);
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            if (speedTester != null && (speedTesting)) {
                speedTester.stop();
            }
            return;
        }
        //否则看广告
        if (adLoaded) {
            // A loaded first ad is shown; its callbacks then drive the rest of the teardown.
            splashAdWorker.show(ActivityUtils.getTopActivity());
        } else {
            // Otherwise the reward worker is shown if it exists, and the test is marked over
            // without stopping speedTester.
            showRewardAd();
            stateLive.postValue(false);
            speedTesting = false;
        }

    }

    /**
     * Receives the tester's final result as text. A null result shows a toast and posts fixed
     * text, and a non-numeric string makes parseDouble throw NumberFormatException.
     */
    private void formatSpeedResult(String resultBps) {
        if (resultBps == null) {
            Toast.makeText(CommonApp.getInstance().getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            resultTextLive.postValue(StringDecoder.decode(""));
        } else {
            double result = Double.parseDouble(resultBps);
            // The second argument is passed to SpeedTextFormatter unchanged.
            String resultSpeed = SpeedTextFormatter.format(result, 0);
            resultTextLive.postValue(resultSpeed);
        }
    }

    /**
     * Called from the tester's onStart, so the 5000 ms window is counted from when the tester
     * reports start.
     */
    public final void startSpeedTest() {
        //观看激励视频时给出提示
        if (FeatureFlags.isRewardVideoEnabled()) {
            Toast.makeText(CommonApp.getInstance().getApplication(), R.string.speeding_with_video, Toast.LENGTH_SHORT).show();
        }
        //延迟调用速度检查，限定时间到后自动回调
        UiScheduler.postDelayed(this::onSpeedCheckDelayed, 5000L);
    }

    public final void showRewardAd() {
        if (rewardAdWorker != null) {
            rewardAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Both values at -1 together are treated as the completion signal, and only the done flag is
     * posted then. The Long parameters are unboxed, so a null argument throws
     * NullPointerException.
     */
    public final void updateSpeed(Long downLoadSpeedVal, Long upLoadSpeedVal) {
        if (downLoadSpeedVal.longValue() == -1L && upLoadSpeedVal.longValue() == -1L) {
            //检测速度完成
            speedTestDoneLive.postValue(true);
        } else {
            // Only element 0 of each formatted array is posted.
            String[] downloadSpeedArray = SpeedValueFormatter.formatSpeed(downLoadSpeedVal);
            String[] upLoadSpeedArray = SpeedValueFormatter.formatSpeed(upLoadSpeedVal);
            downloadSpeedLive.postValue(downloadSpeedArray[0]);
            uploadSpeedLive.postValue(upLoadSpeedArray[0]);
            // Progress depends only on the download value. For example, 16384 gives 16384*8 =
            // 131072, /1024 = 128, /128 = 1.0, so progressLive gets 0.01. A value of 1,638,400
            // gives a progressValue of 100 and a progressLive of 1.0.
            double progressValue = (((double) (downLoadSpeedVal * 8L) / 1024d) / 128d);
            progressLive.postValue((float) progressValue / 100F);
            // Locale.CHINA fixes the number formatting, so the text does not change with the
            // device locale.
            progressTextLive.postValue(String.format(Locale.CHINA, StringDecoder.decode(""), progressValue));
        }
    }

    /**
     * Stopping any existing tester before building a new one keeps two testers from feeding the
     * same fields.
     */
    public void beginSpeedTest() {
        ARouterShellActivity.sourceTag = StringDecoder.decode("");
        ToastHelper.show(StringDecoder.decode(""));
        speedTesting = true;
        if (speedTester != null) {
            speedTester.stop();
        }
        // The count of 100 and the duration of 2000L are passed to the builder as they are.
        speedTester = new SpeedTester.SpeedTesterBuilder()
                .setResultCallback(this::formatSpeedResult)
                .setListener(new SpeedTester.SpeedTestListener() {
                    @Override
                    public void onStart() {
                        startSpeedTest();
                    }

                    @Override
                    public void onProgress(long downLoadSpeedVal, long upLoadSpeedVal) {
                        updateSpeed(downLoadSpeedVal, upLoadSpeedVal);
                    }

                    @Override
                    public void onComplete(long downLoadSpeedVal, long upLoadSpeedVal) {
                        updateSpeed(downLoadSpeedVal, upLoadSpeedVal);
                        //开启视频时由广告回调执行finishCallback
                        if (!FeatureFlags.isRewardVideoEnabled()) {
                            if (finishCallback != null) {
                                finishCallback.onFinish();
                            }
                        }
                    }
                })
                .setCount(100)
                .setDuration(2000L)
                .build();
        //开始测速
        speedTester.start();
    }

    /**
     * Each call replaces all three ad workers. The worker created here uses the listener below and
     * is stored in splashAdWorker, while loadRewardAd and loadBannerAd fill the other two fields.
     */
    public void initAdViews(ViewGroup bannerAdContainer) {
        //初始化广告，此处仅加载广告
        AdLoadCallback rewardAdLoadListener = new AdLoadCallback() {
            @Override
            public void onAdClosed() {
                // Closing this ad chains straight into the reward worker and marks the test as
                // ended.
                super.onAdDismissed();
                showRewardAd();
                stateLive.postValue(false);
                speedTesting = false;
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                String reason = StringDecoder.decode("") + errorMsg;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Lets onSpeedCheckDelayed show this worker instead of falling back to the reward
                // worker.
                adLoaded = true;
            }

            @Override
            public void onVideoFinished() {
                super.onVideoFinished();
                // A finished video also triggers the reward worker.
                showRewardAd();
            }
        };
        AdLoaderParameter rewardAdLoaderBuilder = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(StringDecoder.decode(""))
                .setListener(rewardAdLoadListener)
                .build();
        splashAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), rewardAdLoaderBuilder);
        splashAdWorker.load();
        loadRewardAd();
        loadBannerAd(bannerAdContainer);
    }

    /**
     * The banner is only loaded here; it is shown later by the reward worker's callbacks.
     */
    public final void loadBannerAd(ViewGroup bannerAdContainer) {
        AdContainer adContainer = new AdContainer();
        adContainer.setContainer(bannerAdContainer);
        AdLoaderParameter bannerAdLoaderBuilder = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(StringDecoder.decode(""))
                .setContainer(adContainer)
                .build();
        //创建BannerAdWorker对象
        bannerAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), bannerAdLoaderBuilder);
        bannerAdWorker.load();
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Clearing the flag makes a pending onSpeedCheckDelayed return without acting.
     */
    public void stopSpeedTest() {
        ARouterShellActivity.sourceTag = StringDecoder.decode("");
        if (speedTester != null) {
            speedTester.stop();
        }
        speedTesting = false;
    }

    /**
     * The close, video-finished and event callbacks each run the same teardown: notify
     * finishCallback, stop the tester if a test is still marked running, then show the banner. If
     * more than one of them fires, finishCallback is invoked once for each.
     */
    public final void loadRewardAd() {
        AdLoadCallback adLoadListener = new AdLoadCallback() {
            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                String reason = StringDecoder.decode("") + errorMsg;
            }

            @Override
            public void onAdClosed() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
                // The tester is stopped only while speedTesting is true. After the not-loaded
                // branch of onSpeedCheckDelayed has cleared the flag, it keeps running.
                if (speedTester != null && (speedTesting)) {
                    speedTester.stop();
                }
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onVideoFinished() {
                super.onVideoFinished();
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
                if (speedTester != null && (speedTesting)) {
                    speedTester.stop();
                }
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onAdEvent(AdEvent adEvent) {
                super.onAdEvent(adEvent);
                //关闭检测过程
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
                if (speedTester != null && (speedTesting)) {
                    speedTester.stop();
                }
                if (bannerAdWorker != null) {
                    bannerAdWorker.show(ActivityUtils.getTopActivity());
                }
            }
        };
        AdLoaderParameter rewardAdLoaderBuilder = new AdLoaderParameter.AdLoaderBuilderImpl().setAdUnitId(StringDecoder.decode("")).setListener(adLoadListener).build();
        rewardAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), rewardAdLoaderBuilder);
        rewardAdWorker.load();
    }

    /**
     * These getters return the same instances as the public final fields above.
     */
    public LiveDecoration<Boolean> getStateLive() {
        return stateLive;
    }

    public LiveDecoration<String> getDownloadSpeedLive() {
        return downloadSpeedLive;
    }

    public LiveDecoration<String> getUploadSpeedLive() {
        return uploadSpeedLive;
    }

    public LiveDecoration<String> getResultTextLive() {
        return resultTextLive;
    }

    public LiveDecoration<Float> getProgressLive() {
        return progressLive;
    }

    public LiveDecoration<String> getProgressTextLive() {
        return progressTextLive;
    }

    public LiveDecoration<Boolean> getSpeedTestDoneLive() {
        return speedTestDoneLive;
    }
}
