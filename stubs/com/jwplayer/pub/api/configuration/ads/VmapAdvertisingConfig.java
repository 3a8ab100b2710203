// Stand-in for com.jwplayer.pub.api.configuration.ads.VmapAdvertisingConfig (JW Player SDK 4): a VAST ad set-up whose schedule comes from a VMAP URL.
package com.jwplayer.pub.api.configuration.ads;

public class VmapAdvertisingConfig extends AdvertisingWithVastCustomizations {
    private final String tag;

    private VmapAdvertisingConfig(Builder builder) {
        super(builder);
        tag = builder.tag;
    }

    /** The VMAP URL. */
    public String getTag() {
        return tag;
    }

    public static class Builder extends AdvertisingWithVastCustomizations.Builder {
        private String tag;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public VmapAdvertisingConfig build() {
            return new VmapAdvertisingConfig(this);
        }
    }
}
