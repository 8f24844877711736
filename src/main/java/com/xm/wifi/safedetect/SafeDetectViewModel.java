/*
 * Drives the ads around a safety detection run. loadAds creates a banner, an interstitial and a
 * reward worker from AdWorkerFactory, each keyed by an ad unit id and bound to the current top
 * activity, and starts loading all three. The banner's loaded, closed and failed callbacks all
 * call finishDetect, which resets ARouterShellActivity.detectUrl, shows a toast and shows the
 * interstitial if it exists. Closing the interstitial, or an interstitial error, posts true to
 * resultLiveData and then shows the reward worker. The workers are chained only through their
 * nullable fields.
 */
package com.xm.wifi.safedetect;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.telravik.tool.base.viewmodel.AbstractViewModel;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.live.LiveDecoration;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import unnamed.AdContainer;
import unnamed.AdErrorInfo2;
import unnamed.AdLoadCallback;
import unnamed.AdLoaderParameter;
import unnamed.AdWorkerFactory;
import unnamed.BannerAdView;
import unnamed.DetectHelper;
import unnamed.StringDecoder;
import unnamed.ToastHelper;

public class SafeDetectViewModel extends AbstractViewModel {
    public final DetectHelper detectHelper = new DetectHelper();

    public PreLoadAdWorker interstitialAdWorker;
    public PreLoadAdWorker rewardAdWorker;
    public PreLoadAdWorker bannerAdWorker;

    public final LiveDecoration<Boolean> resultLiveData = new LiveDecoration<>();

    public LiveDecoration<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public DetectHelper getDetectHelper() {
        return detectHelper;
    }

    /**
     * Shows the interstitial only if loadInterstitialAd has already assigned the field; otherwise
     * this method just resets the url and shows the toast.
     */
    public final void finishDetect() {
        ARouterShellActivity.detectUrl = StringDecoder.decode("");

        ToastHelper.show(StringDecoder.decode(""));
        if (interstitialAdWorker != null) {
            interstitialAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

    /**
     * The reward worker renders into the caller's container through an AdContainer whose banner
     * factory builds a new BannerAdView on the top activity each time it is called, ignoring the
     * factory's arguments. It has no listener, so nothing follows its close.
     */
    public final void loadRewardAd(ViewGroup container) {
        AdContainer adContainer = new AdContainer();
        adContainer.setContainer(container);
        adContainer.setBannerFactory((position, context, parent, index) -> new BannerAdView(ActivityUtils.getTopActivity(), container));
        AdLoaderParameter parameter = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(StringDecoder.decode(""))
                .setContainer(adContainer)
                .build();
        rewardAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), parameter);
        rewardAdWorker.load();
    }

    public void loadAds(ViewGroup rewardAdContainer) {
        AdLoaderParameter bannerParameter = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(StringDecoder.decode(""))
                .setListener(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        finishDetect();
                    }

                    @Override
                    public void onAdClosed() {
                        finishDetect();
                    }

                    @Override
                    public void onAdFailed(String error) {
                        finishDetect();
                    }

                })
                .build();
        bannerAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), bannerParameter);
        bannerAdWorker.load();
        // The interstitial and reward workers are created only after the banner load has started;
        // if a banner callback fires before loadInterstitialAd assigns its field, finishDetect
        // skips the interstitial.
        loadInterstitialAd();
        loadRewardAd(rewardAdContainer);
    }

    public final void loadInterstitialAd() {
        AdLoaderParameter adLoaderBuilder = new AdLoaderParameter.AdLoaderBuilderImpl()
                .setAdUnitId(StringDecoder.decode(""))
                .setListener(new AdLoadCallback() {
                    @Override
                    public void onAdClosed() {
                        // The close and error paths both post the same true result and then hand
                        // over to the reward worker, so observers cannot tell which path ran.
                        resultLiveData.postValue(true);
                        if (rewardAdWorker != null) {
                            rewardAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }

                    @Override
                    public void onAdError(AdErrorInfo2 errorInfo) {
                        super.onAdError(errorInfo);
                        resultLiveData.postValue(true);
                        if (rewardAdWorker != null) {
                            rewardAdWorker.show(ActivityUtils.getTopActivity());
                        }
                    }
                })
                .build();
        interstitialAdWorker = AdWorkerFactory.getInstance().createWorker(ActivityUtils.getTopActivity(), adLoaderBuilder);
        interstitialAdWorker.load();
    }

    /**
     * Displays the banner only after loadAds has created its worker; before that the call does
     * nothing.
     */
    public void showBannerAd() {
        if (bannerAdWorker != null) {
            bannerAdWorker.show(ActivityUtils.getTopActivity());
        }
    }

}
