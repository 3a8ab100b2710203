// Stand-in for com.jwplayer.pub.api.media.adaptive.QualityLevel (JW Player SDK 4): one rendition of a stream, with the SDK's public shrunk fields that the app's code reads and sets.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
    public final int a;
    public final int b;
    public final int c;
    public final String d;
    public final int e;
    public final int f;

    public QualityLevel(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
    }

    /** The label shown for this level. */
    public String b() {
        return d;
    }

    public static class Builder {
        public int a = -1;
        public int b = -1;
        public int c;
        public String d;
        public int e;
        public int f;
    }
}
