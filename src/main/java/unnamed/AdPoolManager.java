package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告缓存池。
 * 按广告位取缓存广告的规则在 LoaderSelector.collectSortedLoaders：按广告位配置查广告位缓存池、竞价池、
 * 底池，把池里的广告按权重排好。各池与往池里放广告的加载流程还没有接进来，池里没有广告，
 * 这里给出的是空池时那条规则的结果：空列表。
 */
public abstract class AdPoolManager {

    public static List<AdConfig3> getCachedAds(String positionId, int adPositionType) {
        return new ArrayList<>();
    }
}
