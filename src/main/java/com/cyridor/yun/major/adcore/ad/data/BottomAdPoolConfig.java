/*
 * Config for the bottom ad pool, held as two lists of position configs. Success items also carry a
 * minimum number of ads to keep cached, and error items carry a message.
 */
package com.cyridor.yun.major.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 兜底广告池配置（高价广告池配置中的兜底部分），BottomAdPoolManager 按它预加载兜底广告
 */
public class BottomAdPoolConfig implements Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Stores both lists as given, with no copy and no null check.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /**
     * Adds no fields; it gives both item kinds one common base that extends the position config.
     */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    /** 池中至少缓存 minCacheAdCount 条广告 */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
