// Stand-in for com.jwplayer.pub.api.configuration.PlayerConfig (JW Player SDK 4): the player set-up the app builds, with the SDK's public shrunk fields that the app's code sets.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
    public final Boolean a;
    public final Boolean b;
    public final String i;
    public final List<PlaylistItem> k;
    public final AdvertisingConfig p;
    public final UiConfig q;

    PlayerConfig(Builder builder) {
        a = builder.a;
        b = builder.b;
        i = builder.i;
        k = builder.k;
        p = builder.o;
        q = builder.p;
    }

    public static class Builder {
        public Boolean a;
        public Boolean b;
        public String i;
        public List<PlaylistItem> k;
        public AdvertisingConfig o;
        public UiConfig p;

        public PlayerConfig a() {
            return new PlayerConfig(this);
        }
    }
}
