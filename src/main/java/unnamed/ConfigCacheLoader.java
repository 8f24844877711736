/*
 * Loads the preset list on the first lookup and returns a copy of the first entry whose position
 * ids contain the asked id. The copy goes through fastjson to text and back, so setting its
 * position id leaves the shared preset unchanged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * The preset position configs that ship with the SDK (PresetStrategyCache reads them once), looked up by
 * position id; each lookup gets its own copy, made for that position.
 */
public class ConfigCacheLoader {
    private static final ConfigCacheLoader instance = new ConfigCacheLoader();
    /**
     * Null until the first find. It stays null after a load that gave no list, so each later find
     * loads again.
     */
    private List<PresetStrategyResult.PresetEntry> presets;

    public static ConfigCacheLoader getInstance() {
        return instance;
    }

    /** The preset for the position; a hit (used without asking the server) when presetFirst is set and one exists. */
    public CacheLookup prepare(String positionId, boolean presetFirst) {
        PositionConfigBean bean = find(positionId);
        // The bean is kept even on a miss, so callers still have the preset when presetFirst is
        // false.
        return new CacheLookup(presetFirst && bean != null, bean);
    }

    /** The preset for the position whatever the request asked (the fallback when the server gave no config). */
    public CacheLookup withLevel(String positionId, int level) {
        return new CacheLookup(false, find(positionId));
    }

    private synchronized PositionConfigBean find(String positionId) {
        if (presets == null) {
            // Loaded under the method's lock, so concurrent first lookups do not both load.
            presets = new PresetStrategyCache().loadStrategies(SdkConfig.getContext()).strategies;
        }
        if (presets != null) {
            for (PresetStrategyResult.PresetEntry entry : presets) {
                // Entries without a config or position ids are skipped, and the first match wins
                // if ids repeat across entries.
                if (entry.config != null && entry.positionIds != null && entry.positionIds.contains(positionId)) {
                    PositionConfigBean bean = JSON.parseObject(JSON.toJSONString(entry.config), PositionConfigBean.class);
                    bean.setAdPosId(positionId);
                    return bean;
                }
            }
        }
        return null;
    }
}
