/*
 * Base class for an ad network: subclasses must give the type name, init and readiness. The rest
 * have defaults a subclass may override: the real type falls back to the type name, the version is
 * empty, async callback is off, and no chain displayer is given.
 */
package unnamed;

import android.content.Context;

/**
 * 一个广告平台：平台的类型名（配置里的 adPlatform）、SDK 版本、初始化。
 * AdSourceManager 按平台名登记并初始化它们，加载器从它知道自己属于哪个平台。
 */
public abstract class AdSlot2 {

    /** 平台类型名 */
    public abstract String getSourceType();

    /** 实际接入的平台（聚合平台下是内层平台），默认同 getSourceType */
    public String getRealSourceType() {
        return getSourceType();
    }

    public String getVersionName() {
        return "";
    }

    /** 初始化平台 SDK */
    public abstract void init(long timeout, Context context);

    /** SDK 已初始化好 */
    public abstract boolean isReady();

    /** SDK 的初始化结果异步回来 */
    public boolean isSupportAsynCallback() {
        return false;
    }

    /** The network's own displayer of a bid chain, when it shows through one; none by default */
    public AdDisplayer isChainReady() {
        return null;
    }
}
