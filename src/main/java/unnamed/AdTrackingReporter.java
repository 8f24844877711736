package unnamed;

/**
 * 记下最近一条竞价广告的素材信息（从平台广告对象里读出的字段、竞价上报的附加参数），随广告统计一起上报
 */
public final class AdTrackingReporter {
    private static volatile String code;
    private static volatile String fallback;
    private static volatile String type;
    private static volatile String label;
    private static volatile String id;
    private static volatile String bidData;

    private AdTrackingReporter() {
    }

    public static void setCode(String value) {
        code = value;
    }

    public static void setFallback(String value) {
        fallback = value;
    }

    public static void setType(String value) {
        type = value;
    }

    public static void setLabel(String value) {
        label = value;
    }

    public static void setId(String value) {
        id = value;
    }

    /** 竞价请求带上的附加参数 */
    public static void reportBidData(String data) {
        bidData = data;
    }

    public static String getCode() {
        return code;
    }

    public static String getBidData() {
        return bidData;
    }
}
