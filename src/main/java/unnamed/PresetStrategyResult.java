/*
 * A plain result holder with public fields and no logic; whoever fills it sets its flags and list.
 * Each PresetEntry pairs one position config with the position ids it covers and their type.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;

/** What PresetStrategyCache read from the preset strategy data. */
public class PresetStrategyResult {
    /** The strategies read; null when there was no data or it could not be read. */
    public List<PresetEntry> strategies;
    /** Whether preset data was found. */
    public boolean loaded;
    /** Whether strategies were read from it. */
    public boolean hasStrategies;

    public static class PresetEntry {
        public PositionConfigBean config;
        public List<String> positionIds;
        public int positionType;
    }
}
