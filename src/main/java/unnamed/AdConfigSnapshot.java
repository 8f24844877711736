/*
 * A value object built once with a loaded ad's details and then read back through getters; nothing
 * changes it after construction.
 */
package unnamed;

import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * 一个已加载广告的信息：广告形式、权重（eCPM）、广告位 id 与请求 id
 */
public class AdConfigSnapshot {
    private final AdSourceType sourceType;
    private final double weight;
    private final String placementId;
    private final String requestId;

    /**
     * No argument is checked, so null ids and any weight, including zero or a negative number, are
     * stored exactly as given.
     */
    public AdConfigSnapshot(AdSourceType sourceType, double weight, String placementId, String requestId) {
        this.sourceType = sourceType;
        this.weight = weight;
        this.placementId = placementId;
        this.requestId = requestId;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public double getWeight() {
        return weight;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }
}
