/*
 * A plain record with public fields. The full constructor fills all of them except isShowed, which
 * starts false.
 */
package com.cyridor.yun.component.beans;

/**
 * 某个广告位最近一次竞价的记录：会话、来源、出价、是否已展示与请求时间
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String sourceType;
    public String sourceId;
    public int position;
    /**
     * ecpm is kept as the double it is given; no rounding happens here.
     */
    public double ecpm;
    public String userInfo;
    public boolean fromFallback;
    public long requestTime;
    public boolean isShowed;

    /**
     * The empty constructor leaves every field at its default so the record can be filled field by
     * field.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceType, String sourceId, int position, double ecpm, String userInfo, boolean fromFallback, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.position = position;
        this.ecpm = ecpm;
        this.userInfo = userInfo;
        this.fromFallback = fromFallback;
        this.requestTime = requestTime;
    }
}
