/*
 * Stand-in for the ByteDance CSJ (Pangle) ad SDK (not available here): only the members the app
 * calls. Loads answer on the main thread: a slot with a code id fills, each ad carrying the media
 * extra info set in TTAdSdk.StandIn; show plays the ad through to its close; click() acts as a user tap.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final Builder b;

    private AdSlot(Builder builder) {
        b = builder;
    }

    public String getCodeId() {
        return b.codeId;
    }

    public int getAdCount() {
        return b.adCount;
    }

    public String getBidAdm() {
        return b.bidAdm;
    }

    public String getUserID() {
        return b.userId;
    }

    public String getMediaExtra() {
        return b.mediaExtra;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private String bidAdm;
        private String userId;
        private String mediaExtra;
        /**
         * These settings are only stored and nothing in this stub reads them, while the CSJ SDK
         * sends them with the ad request.
         */
        public boolean supportDeepLink;
        public boolean iconStyle;
        public boolean renderControl;
        public int orientation;
        public int imageWidth;
        public int imageHeight;
        public float expressWidth;
        public float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder supportRenderControl() {
            renderControl = true;
            return this;
        }

        public Builder supportIconStyle() {
            iconStyle = true;
            return this;
        }

        public String primeRit;
        public int adloadSeq;

        public Builder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            this.adloadSeq = adloadSeq;
            return this;
        }

        public Builder withBid(String adm) {
            bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
