/*
 * Extends AdListener with two defaults: onError forwards to onAdError, and reportAdError ignores
 * the event unless it is overridden.
 */
package unnamed;

/**
 * 广告位队列的结果回调：队列选出广告后 onAdLoaded，全部失败时 onAdFailed，出错时 onError
 */
public interface AdCallback extends AdListener {

    default void onError(AdErrorInfo2 errorInfo) {
        onAdError(errorInfo);
    }

    /** 广告源告知的、不带错误码的事件 */
    default void reportAdError(AdError2 error) {
    }
}
