// Stand-in for com.jwplayer.pub.api.media.ads.AdBreak (JW Player SDK 4): one ad break of a schedule, with the SDK's builder and getters (the ad-type member, typed by a class of the tree, is left out).
package com.jwplayer.pub.api.media.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdBreak {
    private final List<String> tag;
    private final String offset;
    private final Map<String, String> customParams;

    private AdBreak(Builder builder) {
        tag = builder.tag;
        offset = builder.offset;
        customParams = builder.customParams;
    }

    /** The ad tag URLs, tried in order. */
    public List<String> getTag() {
        return tag;
    }

    /** When the break plays: "pre", "post", a time or a percentage. */
    public String getOffset() {
        return offset;
    }

    /** Extra parameters added to the ad tag (null when not set). */
    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public static class Builder {
        private List<String> tag;
        private String offset;
        private Map<String, String> customParams;

        public Builder tag(String tag) {
            this.tag = new ArrayList<>();
            this.tag.add(tag);
            return this;
        }

        public Builder tag(List<String> tag) {
            this.tag = tag;
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder customParams(Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(this);
        }
    }
}
