/*
 * Every method is an empty default, so an implementation overrides only what it needs; onAdShown
 * is the one default that calls others.
 */
package unnamed;

/**
 * 应用层的广告事件回调（RewardVideoAdManager 转发 XYAdHandler 的事件给它）；
 * 每个回调默认什么都不做。
 */
public interface AdEventListener2 {

    default void onAdLoaded() {
    }

    default void onAdPreloaded() {
    }

    default void onAdFailed(String error) {
    }

    default void onAdError(AdErrorInfo2 errorInfo) {
    }

    default void onAdError(AdEvent event) {
    }

    default void onAdEvent(AdErrorInfo2 errorInfo) {
    }

    default void onAdEvent(AdEvent event) {
    }

    default void onAdInfo(AdConfigSnapshot info) {
    }

    default void onAdPrepared() {
    }

    default void onAdShow() {
    }

    /** The ad showed: the same event as onAdShow and onAdImpression, which listeners take it as */
    default void onAdShown() {
        // Overriding onAdShow or onAdImpression is enough to see a shown ad; overriding onAdShown
        // itself skips both unless it calls AdEventListener2.super.onAdShown().
        onAdShow();
        onAdImpression();
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    default void onAdPlayed() {
    }

    default void onAdComplete() {
    }

    default void onSkippedVideo() {
    }

    default void onAdRewarded() {
    }

    default void onAdDestroyed() {
    }

    default void getItems() {
    }

    /**
     * Takes an AdError2, which carries no code or message of its own.
     */
    default void getTitle(AdError2 error) {
    }

    default void getSubtitle() {
    }
}
