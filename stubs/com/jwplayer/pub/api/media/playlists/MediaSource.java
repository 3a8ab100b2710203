// Stand-in for com.jwplayer.pub.api.media.playlists.MediaSource (JW Player SDK 4): one source file of a playlist item, with the SDK's public shrunk fields that the app's code reads and sets (the media-type field, typed by a class of the tree, is left out).
package com.jwplayer.pub.api.media.playlists;

import org.json.JSONObject;

import java.util.Map;

public class MediaSource {
    public final String a;
    public final String b;
    public final boolean c;
    public final JSONObject d;
    public final Map<String, String> f;

    public MediaSource(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.e;
        f = builder.f;
    }

    public static class Builder {
        public String a;
        public String b;
        public boolean c;
        public JSONObject e;
        public Map<String, String> f;
    }
}
