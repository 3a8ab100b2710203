// Stand-in for com.jwplayer.pub.api.configuration.ads.AdRules (JW Player SDK 4): when ads start and how often they play, with the SDK's builder and getters.
package com.jwplayer.pub.api.configuration.ads;

public class AdRules {
    private final Integer startOn;
    private final Integer frequency;
    private final Integer timeBetweenAds;
    private final String startOnSeek;

    private AdRules(Builder builder) {
        startOn = builder.startOn;
        frequency = builder.frequency;
        timeBetweenAds = builder.timeBetweenAds;
        startOnSeek = builder.startOnSeek;
    }

    /** The first playlist item that plays ads. */
    public Integer getStartOn() {
        return startOn;
    }

    /** Ads play on every n-th playlist item. */
    public Integer getFrequency() {
        return frequency;
    }

    /** Seconds that must pass between two ads. */
    public Integer getTimeBetweenAds() {
        return timeBetweenAds;
    }

    /** Whether a pre-roll plays when the viewer seeks into content that has not played. */
    public String getStartOnSeek() {
        return startOnSeek;
    }

    public static class Builder {
        private Integer startOn;
        private Integer frequency;
        private Integer timeBetweenAds;
        private String startOnSeek;

        public Builder startOn(Integer startOn) {
            this.startOn = startOn;
            return this;
        }

        public Builder frequency(Integer frequency) {
            this.frequency = frequency;
            return this;
        }

        public Builder timeBetweenAds(Integer timeBetweenAds) {
            this.timeBetweenAds = timeBetweenAds;
            return this;
        }

        public Builder startOnSeek(String startOnSeek) {
            this.startOnSeek = startOnSeek;
            return this;
        }

        public AdRules build() {
            return new AdRules(this);
        }
    }
}
