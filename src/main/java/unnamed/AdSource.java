/*
 * Value holder for one ad event, filled through its Builder; fields are public and unchecked, so
 * any left unset stay null or false.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/** One ad event for the UROI stats: the ad, the operation, its network and price (AdEventTracker builds it). */
public class AdSource {
    public String adId;
    public UROIAdEnum.Operate operate;
    public UROIAdEnum.ADN adn;
    public boolean isShow;
    public String adnName;
    public String sdkVersion;
    public String customName;
    public UROIAdEnum.UnionType unionType;
    /**
     * The price stays text exactly as given; nothing here parses or checks it.
     */
    public String price;

    public static class Builder {
        /**
         * The builder writes into one instance made up front, and build returns that same object.
         * Setters called after build still change it, and calling build twice gives the same
         * object.
         */
        private final AdSource source = new AdSource();

        public Builder setAdId(String adId) {
            source.adId = adId;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            source.operate = operate;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            source.adn = adn;
            return this;
        }

        public Builder setIsShow(boolean isShow) {
            source.isShow = isShow;
            return this;
        }

        public Builder setAdnName(String adnName) {
            source.adnName = adnName;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            source.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setCustomName(String customName) {
            source.customName = customName;
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            source.unionType = unionType;
            return this;
        }

        public Builder setPrice(String price) {
            source.price = price;
            return this;
        }

        public AdSource build() {
            return source;
        }
    }
}
