/*
 * With no abstract method, this is not a functional interface and cannot be a lambda; an empty
 * anonymous class is a valid listener that does nothing.
 */
package unnamed;

/**
 * 一次广告请求的事件回调。广告处理器（XYAdHandler）与各广告源的加载器通过它通知调用方；
 * 每个回调默认什么都不做，调用方只覆写关心的事件。
 */
public interface AdListener {

    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }

    /**
     * Carries a code and a message, while onAdFailed takes only text.
     */
    default void onAdError(AdErrorInfo2 errorInfo) {
    }

    default void onAdClicked() {
    }

    default void onAdShown() {
    }

    default void onAdClosed() {
    }

    default void onAdDismissed() {
    }

    default void onAdCancelled() {
    }

    default void onAdPrepared() {
    }

    default void onAdPlayed() {
    }

    default void onAdRewarded() {
    }

    default void onAdDestroyed() {
    }

    /**
     * Receives the same AdEvent the queues post, with its price and source queue.
     */
    default void onAdEvent(AdEvent event) {
    }

    default void onSkippedVideo() {
    }

    /** 开屏倒计时走完（或被跳过）而关闭 */
    default void onAdTimeout() {
    }

    default void onVideoStarted() {
    }

    default void onVideoPlayed() {
    }

    default void onVideoProgress() {
    }

    default void onVideoFinished() {
    }
}
