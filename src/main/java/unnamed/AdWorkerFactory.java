/*
 * Eager singleton that builds a PreLoadAdWorker from a parameter's ad unit id, container and
 * listener, wrapping the id in a new XYAdRequest each time.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.xm.wifi.web.adView.PreLoadAdWorker;

/**
 * 按参数创建预加载广告处理器
 */
public final class AdWorkerFactory {
    private static final AdWorkerFactory INSTANCE = new AdWorkerFactory();

    private AdWorkerFactory() {
    }

    public static AdWorkerFactory getInstance() {
        return INSTANCE;
    }

    public PreLoadAdWorker createWorker(Activity activity, AdLoaderParameter parameter) {
        // A null parameter throws NullPointerException here.
        return new PreLoadAdWorker(activity, new XYAdRequest(parameter.adUnitId), parameter.container, parameter.listener);
    }
}
