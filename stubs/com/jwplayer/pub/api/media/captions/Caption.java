// Stand-in for com.jwplayer.pub.api.media.captions.Caption (JW Player SDK 4): a caption track, with the SDK's public shrunk fields that the app's code reads and sets.
package com.jwplayer.pub.api.media.captions;

public class Caption {
    public final String a;
    public final String c;
    public final Boolean d;

    public Caption(Builder builder) {
        a = builder.a;
        c = builder.c;
        d = builder.d;
    }

    public static class Builder {
        public String a;
        public String c;
        public Boolean d;

        public Builder() {
        }

        public Builder(Caption caption) {
            a = caption.a;
            c = caption.c;
            d = caption.d;
        }

        /** Marks the track as the default one. */
        public Builder a(boolean isDefault) {
            d = isDefault;
            return this;
        }
    }
}
