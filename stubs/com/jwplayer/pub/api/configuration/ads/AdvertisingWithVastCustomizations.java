// Stand-in for com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations (JW Player SDK 4): the VAST ad set-up's texts, timeouts and rules, with the SDK's builder methods and getters.
package com.jwplayer.pub.api.configuration.ads;

public abstract class AdvertisingWithVastCustomizations extends AdvertisingConfig {
    private final String adMessage;
    private final String skipMessage;
    private final Integer skipOffset;
    private final String skipText;
    private final String adPodMessage;
    private final AdRules adRules;
    private final Boolean conditionalOptOut;
    private final Integer creativeTimeout;
    private final String cueText;
    private final OmidConfig omidConfig;
    private final Integer requestTimeout;
    private final Boolean vpaidControls;

    protected AdvertisingWithVastCustomizations(Builder builder) {
        adMessage = builder.adMessage;
        skipMessage = builder.skipMessage;
        skipOffset = builder.skipOffset;
        skipText = builder.skipText;
        adPodMessage = builder.adPodMessage;
        adRules = builder.adRules;
        conditionalOptOut = builder.conditionalOptOut;
        creativeTimeout = builder.creativeTimeout;
        cueText = builder.cueText;
        omidConfig = builder.omidConfig;
        requestTimeout = builder.requestTimeout;
        vpaidControls = builder.vpaidControls;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public String getSkipMessage() {
        return skipMessage;
    }

    public Integer getSkipOffset() {
        return skipOffset;
    }

    public String getSkipText() {
        return skipText;
    }

    public String getAdPodMessage() {
        return adPodMessage;
    }

    public AdRules getAdRules() {
        return adRules;
    }

    public Boolean getConditionalOptOut() {
        return conditionalOptOut;
    }

    public Integer getCreativeTimeout() {
        return creativeTimeout;
    }

    public String getCueText() {
        return cueText;
    }

    public OmidConfig getOmidConfig() {
        return omidConfig;
    }

    public Integer getRequestTimeout() {
        return requestTimeout;
    }

    public Boolean getVpaidControls() {
        return vpaidControls;
    }

    public abstract static class Builder {
        private String adMessage;
        private String skipMessage;
        private Integer skipOffset;
        private String skipText;
        private String adPodMessage;
        private AdRules adRules;
        private Boolean conditionalOptOut;
        private Integer creativeTimeout;
        private String cueText;
        private OmidConfig omidConfig;
        private Integer requestTimeout;
        private Boolean vpaidControls;

        /** Ad message. */
        public Builder adMessage(String adMessage) {
            this.adMessage = adMessage;
            return this;
        }

        /** Skip message. */
        public Builder skipMessage(String skipMessage) {
            this.skipMessage = skipMessage;
            return this;
        }

        /** Skip offset. */
        public Builder skipOffset(Integer skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }

        /** Skip text. */
        public Builder skipText(String skipText) {
            this.skipText = skipText;
            return this;
        }

        /** Ad pod message. */
        public Builder adPodMessage(String adPodMessage) {
            this.adPodMessage = adPodMessage;
            return this;
        }

        /** Ad rules. */
        public Builder adRules(AdRules adRules) {
            this.adRules = adRules;
            return this;
        }

        /** Conditional ad opt-out. */
        public Builder conditionalOptOut(Boolean conditionalOptOut) {
            this.conditionalOptOut = conditionalOptOut;
            return this;
        }

        /** Creative timeout. */
        public Builder creativeTimeout(Integer creativeTimeout) {
            this.creativeTimeout = creativeTimeout;
            return this;
        }

        /** Cue text. */
        public Builder cueText(String cueText) {
            this.cueText = cueText;
            return this;
        }

        /** Open Measurement settings. */
        public Builder omidConfig(OmidConfig omidConfig) {
            this.omidConfig = omidConfig;
            return this;
        }

        /** Request timeout. */
        public Builder requestTimeout(Integer requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        /** VPAID controls. */
        public Builder vpaidControls(Boolean vpaidControls) {
            this.vpaidControls = vpaidControls;
            return this;
        }
    }
}
