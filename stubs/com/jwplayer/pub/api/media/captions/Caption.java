// Stand-in for com.jwplayer.pub.api.media.captions.Caption (JW Player SDK 4): a caption track, with the SDK's public shrunk field that the app's code sets.
package com.jwplayer.pub.api.media.captions;

public class Caption {
    public final String a;

    public Caption(Builder builder) {
        a = builder.a;
    }

    public static class Builder {
        public String a;
    }
}
