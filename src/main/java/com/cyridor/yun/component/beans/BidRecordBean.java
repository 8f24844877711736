package com.cyridor.yun.component.beans;

import java.io.Serializable;

/**
 * 一个广告位最近一次的竞价记录（BidCache 按广告位保存，一天后过期）：会话、平台与其会话、价格、是否已展示
 */
public class BidRecordBean implements Serializable {
    public String sessionId;
    public String sourceSessionId;
    public String sourceType;
    public String pk;
    public int position;
    public double ecpm;
    public String userInfo;
    public boolean fromFallback;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceType, String pk, int position,
                         double ecpm, String userInfo, boolean fromFallback, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceType;
        this.pk = pk;
        this.position = position;
        this.ecpm = ecpm;
        this.userInfo = userInfo;
        this.fromFallback = fromFallback;
        this.requestTime = requestTime;
    }
}
