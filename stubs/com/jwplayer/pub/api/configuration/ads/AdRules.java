// Stand-in for com.jwplayer.pub.api.configuration.ads.AdRules (JW Player SDK 4): when ads start and how often they play, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.configuration.ads;

public class AdRules {
    public final Integer a;
    public final Integer b;
    public final Integer c;
    public final String d;

    public AdRules(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
    }

    public static class Builder {
        public Integer a;
        public Integer b;
        public Integer c;
        public String d;
    }
}
