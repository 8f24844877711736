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
    private static volatile String token;
    private static volatile String pluginVersion;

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

    /** 平台给这条广告的 token */
    public static void setToken(String value) {
        token = value;
    }

    /** 平台 SDK 插件的版本 */
    public static void setPluginVersion(String value) {
        pluginVersion = value;
    }

    public static String getCode() {
        return code;
    }

    public static String getBidData() {
        return bidData;
    }
}
