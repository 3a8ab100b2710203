// Stand-in for com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig (JW Player SDK 4): a VAST ad set-up with its schedule of ad breaks.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.List;

public class VastAdvertisingConfig extends AdvertisingWithVastCustomizations {
    public final List<AdBreak> n;

    public VastAdvertisingConfig(Builder builder) {
        super(builder);
        n = builder.n;
    }

    public static class Builder extends AdvertisingWithVastCustomizations.Builder {
        public List<AdBreak> n;
    }
}
