/*
 * Has a single abstract method, so a lambda can implement it.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * 广告源过滤：返回 true 的广告源不进加载链
 */
public interface AdFilter {
    boolean shouldFilter(PositionConfigBean.PositionConfigItem item);
}
