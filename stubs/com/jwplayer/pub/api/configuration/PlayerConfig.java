// Stand-in for com.jwplayer.pub.api.configuration.PlayerConfig (JW Player SDK 4): the player set-up the app builds, with the SDK's builder and getters that the app's code and the player view stand-in use.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public class PlayerConfig {
    private final Boolean mute;
    private final Boolean autostart;
    private final String stretching;
    private final List<PlaylistItem> playlist;
    private final AdvertisingConfig advertisingConfig;
    private final UiConfig uiConfig;

    private PlayerConfig(Builder builder) {
        mute = builder.mute;
        autostart = builder.autostart;
        stretching = builder.stretching;
        playlist = builder.playlist;
        advertisingConfig = builder.advertisingConfig;
        uiConfig = builder.uiConfig;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getAutostart() {
        return autostart;
    }

    public String getStretching() {
        return stretching;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public AdvertisingConfig getAdvertisingConfig() {
        return advertisingConfig;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public static class Builder {
        private Boolean mute;
        private Boolean autostart;
        private String stretching;
        private List<PlaylistItem> playlist;
        private AdvertisingConfig advertisingConfig;
        private UiConfig uiConfig;

        public Builder mute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder autostart(Boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder stretching(String stretching) {
            this.stretching = stretching;
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder advertisingConfig(AdvertisingConfig advertisingConfig) {
            this.advertisingConfig = advertisingConfig;
            return this;
        }

        public Builder uiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
