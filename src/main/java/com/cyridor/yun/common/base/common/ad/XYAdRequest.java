/*
 * An ad request whose position id is fixed at construction, while the type and size are set later
 * and stay null until then.
 */
package com.cyridor.yun.common.base.common.ad;

/**
 * 一次广告请求：广告位 id，以及可选的广告类型与尺寸（H5 预加载时由页面给出）
 */
public class XYAdRequest {
    /**
     * The field is final, so one request always targets one position.
     */
    private final String positionId;
    private String adType;
    private String adSize;

    public XYAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }
}
