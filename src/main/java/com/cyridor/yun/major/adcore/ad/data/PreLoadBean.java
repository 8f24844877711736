/*
 * Preload config: a queue size and a list of entries, each naming an adPosId and a vAdPosId, all
 * as public fields with no checks.
 */
package com.cyridor.yun.major.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 预加载配置：要预加载的广告位，以及预加载队列的长度
 */
public class PreLoadBean implements Serializable {
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean implements Serializable {
        public String adPosId;
        public String vAdPosId;
    }
}
