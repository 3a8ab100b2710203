// Stand-in for com.jwplayer.pub.api.configuration.DrmConfig (JW Player SDK 4): the licence server and offline key set of a DRM stream, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.configuration;

public class DrmConfig {
    public final String a;
    public final byte[] b;

    public DrmConfig(Builder builder) {
        a = builder.a;
        b = builder.b;
    }

    public static class Builder {
        public String a;
        public byte[] b;
    }
}
