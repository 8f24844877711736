/*
 * Config for the high-eCPM pools, held as four lists of position configs: success and error pools
 * of its own item type, plus success and error items of the bottom pool's types.
 */
package com.cyridor.yun.major.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 高价广告池配置：各广告池（成功池、失败池、兜底池）是一个个广告位配置，由 AdPositionManager2 轮流加载
 */
public class HighEcpmPositionConfigBean implements Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;
    /**
     * These lists use BottomAdPoolConfig's item types, so their success entries also carry
     * minCacheAdCount.
     */
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** 一个广告池：广告池 id（adPoolId）即加载时的广告位 id */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
        public String errorMsg;
    }
}
