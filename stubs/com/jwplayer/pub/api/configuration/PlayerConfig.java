// Stand-in for com.jwplayer.pub.api.configuration.PlayerConfig (JW Player SDK 4): the player set-up the app builds, with the SDK's builder and getters that the app's code and the player view stand-in use.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Only these settings are kept; the SDK's PlayerConfig also carries others, such as a single file,
 * an image and repeat, which this stub lacks.
 */
public class PlayerConfig {
    private final Boolean mute;
    private final Boolean autostart;
    private final String stretching;
    private final List<PlaylistItem> playlist;
    private final AdvertisingConfig advertisingConfig;
    private final UiConfig uiConfig;
    private final String pid;
    private final boolean displayTitle;
    private final boolean displayDescription;
    private final Integer playlistIndex;
    private final RelatedConfig relatedConfig;

    private PlayerConfig(Builder builder) {
        mute = builder.mute;
        autostart = builder.autostart;
        stretching = builder.stretching;
        playlist = builder.playlist;
        advertisingConfig = builder.advertisingConfig;
        uiConfig = builder.uiConfig;
        pid = builder.pid;
        displayTitle = builder.displayTitle;
        displayDescription = builder.displayDescription;
        playlistIndex = builder.playlistIndex;
        relatedConfig = builder.relatedConfig;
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

    /** The player id the config was set up for (null when not set). */
    public String getPid() {
        return pid;
    }

    public boolean getDisplayTitle() {
        return displayTitle;
    }

    public boolean getDisplayDescription() {
        return displayDescription;
    }

    /** The playlist entry to start at (null when not set). */
    public Integer getPlaylistIndex() {
        return playlistIndex;
    }

    public RelatedConfig getRelatedConfig() {
        return relatedConfig;
    }

    public static class Builder {
        private Boolean mute;
        private Boolean autostart;
        private String stretching;
        private List<PlaylistItem> playlist;
        private AdvertisingConfig advertisingConfig;
        private UiConfig uiConfig;
        private String pid;
        // The SDK shows the item's title and description unless told not to.
        private boolean displayTitle = true;
        private boolean displayDescription = true;
        private Integer playlistIndex;
        private RelatedConfig relatedConfig;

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

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder displayTitle(boolean displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder displayDescription(boolean displayDescription) {
            this.displayDescription = displayDescription;
            return this;
        }

        public Builder playlistIndex(Integer playlistIndex) {
            this.playlistIndex = playlistIndex;
            return this;
        }

        public Builder relatedConfig(RelatedConfig relatedConfig) {
            this.relatedConfig = relatedConfig;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
