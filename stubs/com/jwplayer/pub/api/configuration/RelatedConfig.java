// Stand-in for com.jwplayer.pub.api.configuration.RelatedConfig (JW Player SDK 4): the related-videos set-up, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.configuration;

public class RelatedConfig {
    public final String a;
    public final String b;
    public final String c;
    public final Integer d;
    public final String e;

    public RelatedConfig(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    public static class Builder {
        public String a;
        public String b;
        public String c;
        public Integer d;
        public String e;
    }
}
