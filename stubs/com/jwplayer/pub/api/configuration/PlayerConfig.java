// Stand-in for com.jwplayer.pub.api.configuration.PlayerConfig (JW Player SDK 4): the player set-up the app builds, with the SDK's public shrunk fields that the app's code reads and sets.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
    public final Boolean a;
    public final Boolean b;
    public final Integer c;
    public final Integer d;
    public final Boolean e;
    public final Boolean f;
    public final Boolean g;
    public final Integer h;
    public final String i;
    public final Boolean j;
    public final List<PlaylistItem> k;
    public final String l;
    public final Integer m;
    public final String n;
    public final RelatedConfig o;
    public final AdvertisingConfig p;
    public final UiConfig q;
    public final double[] s;
    public final Boolean t;
    public final Boolean u;

    PlayerConfig(Builder builder) {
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
        l = builder.l;
        m = builder.m;
        n = builder.t;
        o = builder.n;
        p = builder.o;
        q = builder.p;
        s = builder.r;
        t = builder.u;
        u = builder.s;
    }

    /** Whether the description is displayed. */
    public boolean a() {
        return g == null || g;
    }

    /** Whether the title is displayed. */
    public boolean b() {
        return f == null || f;
    }

    public static class Builder {
        public Boolean a;
        public Boolean b;
        public Integer c;
        public Integer d;
        public Boolean e;
        public Boolean f;
        public Boolean g;
        public Integer h;
        public String i;
        public Boolean j;
        public List<PlaylistItem> k;
        public String l;
        public Integer m;
        public RelatedConfig n;
        public AdvertisingConfig o;
        public UiConfig p;
        public double[] r;
        public Boolean s;
        public String t;
        public Boolean u;

        public Builder() {
        }

        public Builder(PlayerConfig config) {
            a = config.a;
            b = config.b;
            c = config.c;
            d = config.d;
            e = config.e;
            f = config.f;
            g = config.g;
            h = config.h;
            i = config.i;
            j = config.j;
            k = config.k;
            l = config.l;
            m = config.m;
            t = config.n;
            n = config.o;
            o = config.p;
            p = config.q;
            r = config.s;
            u = config.t;
            s = config.u;
        }

        public PlayerConfig a() {
            return new PlayerConfig(this);
        }

        public PlayerConfig build() {
            return a();
        }
    }
}
