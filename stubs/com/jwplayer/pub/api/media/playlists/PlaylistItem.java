// Stand-in for com.jwplayer.pub.api.media.playlists.PlaylistItem (JW Player SDK 4): one playlist entry, with the SDK's public shrunk fields that the app's code sets (the DRM-callback field, whose interface the tree implements with shrunk methods, is left out).
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;

public class PlaylistItem {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final List<Caption> i;
    public final Double l;
    public final ImaDaiSettings p;

    public PlaylistItem(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        i = builder.i;
        l = builder.m;
        p = builder.r;
    }

    public static class Builder {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public List<Caption> i;
        public Double m;
        public ImaDaiSettings r;
    }

}
