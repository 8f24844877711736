/*
 * Static store of the latest bid ad's info; each setter overwrites one volatile field, so values
 * are process-wide and always the last one written. Only code, bid data, title and fallback have
 * getters; the other fields are written but never read in this class.
 */
package unnamed;

/**
 * 记下最近一条竞价广告的素材信息（从平台广告对象里读出的字段、竞价上报的附加参数），随广告统计一起上报
 */
public final class AdTrackingReporter {
    /**
     * volatile gives each read the latest write from any thread, but no lock groups several
     * fields, so fields read together may come from different ads.
     */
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

    // ---- the CSJ bidding ad's material info (CsjBiddingAd) ----

    private static volatile String title;
    private static volatile String endpoint;
    private static volatile String name;
    private static volatile String encoding;
    private static volatile String sourceUrl;
    private static volatile String summary;
    private static volatile String extraInfo;
    private static volatile String extraData;

    /** 读不出素材时记下的广告对象类名 */
    public static void setTitle(String value) {
        title = value;
    }

    public static String getTitle() {
        return title;
    }

    public static void setEndpoint(String value) {
        endpoint = value;
    }

    public static void setName(String value) {
        name = value;
    }

    public static void setEncoding(String value) {
        encoding = value;
    }

    public static void setSourceUrl(String value) {
        sourceUrl = value;
    }

    /**
     * Writes the summary field; the method name carries a suffix the field lacks.
     */
    public static void setSummary2(String value) {
        summary = value;
    }

    /** 平台在广告附加信息（media extra）里给的两项 */
    public static void setExtraInfo(String value) {
        extraInfo = value;
    }

    public static void setExtraData(String value) {
        extraData = value;
    }

    /** 没有标题时用作名字的备用值（fallback） */
    public static String getFragment() {
        // Returns what setFallback last wrote, under a getter whose name differs from the field's.
        return fallback;
    }
}
