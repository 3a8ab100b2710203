// Stand-in for com.jwplayer.pub.api.configuration.ads.VmapAdvertisingConfig (JW Player SDK 4): a VAST ad set-up whose schedule comes from a VMAP URL.
package com.jwplayer.pub.api.configuration.ads;

public class VmapAdvertisingConfig extends AdvertisingWithVastCustomizations {
    public final String n;

    public VmapAdvertisingConfig(Builder builder) {
        super(builder);
        n = builder.n;
    }

    public static class Builder extends AdvertisingWithVastCustomizations.Builder {
        public String n;
    }
}
