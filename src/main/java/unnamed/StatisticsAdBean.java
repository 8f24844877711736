/*
 * Holds what the statistics know of one ad: its two text lines, corporation, package name and
 * extras, its load configuration, and the state and times the ad queues note while loading.
 * Setters and the public timing fields are written during loading, and the getters and describe()
 * read the values back.
 */
package unnamed;

/**
 * 一条广告的统计信息：平台给出的素材文字（标题、描述），供按关键字归类
 */
public class StatisticsAdBean {
    /**
     * firstText and secondText are written only by setName and setDescription, so their getters
     * return null until those run.
     */
    private String firstText;
    private String secondText;
    private String corporation;
    private String packageName;
    private String extras;
    private String positionId;
    private String sourceId;
    private String sessionId;
    private int adStyle;
    private String tag;

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    /** 广告位 id */
    public String getPositionId() {
        return positionId;
    }

    /** 广告源（平台的广告位）id */
    public String getSourceId() {
        return sourceId;
    }

    /** 本次广告会话 id */
    public String getSessionId() {
        return sessionId;
    }

    /** 广告位类型（样式） */
    public int getAdStyle() {
        return adStyle;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Joins the five configuration values with no separator, writing nulls as the text null and
     * adStyle as decimal digits; positionId p1, sourceId s2, sessionId x, adStyle 3 and tag t give
     * p1s2x3t.
     */
    public String describe() {
        return positionId + sourceId + sessionId + adStyle + tag;
    }

    /** 广告名（应用名或产品名），即第一段素材文字 */
    public void setName(String name) {
        firstText = name;
    }

    /** 广告描述，即第二段素材文字 */
    public void setDescription(String description) {
        secondText = description;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    // ---- what the ad queues note on the bean ----

    /** The scene (requesting position) and the queue index the loader was loaded in */
    public String sceneId;
    public int loadState;
    /** When the load ended and when it succeeded, and when the bid group began to wait and to delay (uptime) */
    public long finishTime;
    public long successTime;
    /**
     * These are zero until set, and because they are public they can be written directly as well
     * as through the setters below.
     */
    public long waitStartTime;
    public long delayStartTime;

    /** The position, source, session, style and strategy the loader loads for */
    public void setConfig(String positionId, String sourceId, String sessionId, int adStyle, String tag) {
        // Overwrites all five values together, so no value from an earlier call survives a later
        // one.
        this.positionId = positionId;
        this.sourceId = sourceId;
        this.sessionId = sessionId;
        this.adStyle = adStyle;
        this.tag = tag;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public void setWaitStartTime(long waitStartTime) {
        this.waitStartTime = waitStartTime;
    }

    public void setDelayStartTime(long delayStartTime) {
        this.delayStartTime = delayStartTime;
    }
}
