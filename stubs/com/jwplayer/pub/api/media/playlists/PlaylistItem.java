// Stand-in for com.jwplayer.pub.api.media.playlists.PlaylistItem (JW Player SDK 4): one playlist entry, with the SDK's public shrunk fields that the app's code reads and sets (the DRM-callback field, whose interface the tree implements with shrunk methods, is left out).
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class PlaylistItem {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final List<MediaSource> h;
    public final List<Caption> i;
    public final List<AdBreak> j;
    public final String k;
    public final Double l;
    public final Integer m;
    public final Map<String, String> n;
    public final ImaDaiSettings p;
    public final DrmConfig q;
    public final JSONObject r;
    public final List<ExternalMetadata> s;

    public PlaylistItem(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.m;
        m = builder.n;
        n = builder.q;
        p = builder.r;
        q = builder.o;
        r = builder.p;
        s = builder.s;
    }

    /** The media sources. */
    public List<MediaSource> a() {
        return h;
    }

    /** The caption tracks. */
    public List<Caption> b() {
        return i;
    }

    public List<Caption> getCaptions() {
        return i;
    }

    public static class Builder {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public List<MediaSource> h;
        public List<Caption> i;
        public List<AdBreak> j;
        public String k;
        public Double m;
        public Integer n;
        public DrmConfig o;
        public JSONObject p;
        public Map<String, String> q;
        public ImaDaiSettings r;
        public List<ExternalMetadata> s;
    }

}
