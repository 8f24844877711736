package unnamed;

import org.jetbrains.annotations.Nullable;

/**
 * 渠道广告提供者 接口
 */
public interface ChannelAdProvider extends Named {

    /**
     * 获取广告的信息
     */
    @Nullable
    AdInfo2 getAdInfo();

    /**
     * 获取广告源信息
     */
    @Nullable
    AdSourceList getAdSourceList();
}
