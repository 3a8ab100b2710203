// Stand-in for com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig (JW Player SDK 4): a VAST ad set-up with its schedule of ad breaks.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.List;

public class VastAdvertisingConfig extends AdvertisingWithVastCustomizations {
    private final List<AdBreak> schedule;

    private VastAdvertisingConfig(Builder builder) {
        super(builder);
        schedule = builder.schedule;
    }

    public List<AdBreak> getSchedule() {
        return schedule;
    }

    public static class Builder extends AdvertisingWithVastCustomizations.Builder {
        private List<AdBreak> schedule;

        public Builder schedule(List<AdBreak> schedule) {
            this.schedule = schedule;
            return this;
        }

        public VastAdvertisingConfig build() {
            return new VastAdvertisingConfig(this);
        }
    }
}
