// Stand-in for com.jwplayer.pub.api.media.ads.AdBreak (JW Player SDK 4): one ad break of a schedule, with the SDK's public shrunk fields and the builder the app chains (the ad-type field, typed by a class of the tree, is left out).
package com.jwplayer.pub.api.media.ads;

import java.util.ArrayList;
import java.util.List;

public class AdBreak {
    public final List<String> a;
    public final String b;

    public AdBreak(Builder builder) {
        a = builder.a;
        b = builder.b;
    }

    public static class Builder {
        public List<String> a;
        public String b;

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
