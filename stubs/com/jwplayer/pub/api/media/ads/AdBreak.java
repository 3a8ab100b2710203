// Stand-in for com.jwplayer.pub.api.media.ads.AdBreak (JW Player SDK 4): one ad break of a schedule, with the SDK's public shrunk fields and the builder the app chains (the ad-type field, typed by a class of the tree, is left out).
package com.jwplayer.pub.api.media.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdBreak {
    public final List<String> a;
    public final String b;
    public final Integer c;
    public final Map<String, String> e;

    public AdBreak(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.d;
        e = builder.e;
    }

    /** The offset ("pre", "post", a time or a percentage). */
    public String a() {
        return b;
    }

    public static class Builder {
        public List<String> a;
        public String b;
        public Integer d;
        public Map<String, String> e;

        public Builder tag(String tag) {
            a = new ArrayList<>();
            a.add(tag);
            return this;
        }

        public Builder offset(String offset) {
            b = offset;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(this);
        }
    }
}
