package unnamed;

/**
 * 一条广告的统计信息：平台给出的素材文字（标题、描述），供按关键字归类
 */
public class StatisticsAdBean {
    private String firstText;
    private String secondText;

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }
}
