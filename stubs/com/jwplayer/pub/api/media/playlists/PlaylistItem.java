// Stand-in for com.jwplayer.pub.api.media.playlists.PlaylistItem (JW Player SDK 4): one playlist entry, with the SDK's builder and getters that the app's code and the player view stand-in use.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;

public class PlaylistItem {
    private final String title;
    private final String description;
    private final String file;
    private final String image;
    private final String mediaId;
    private final List<Caption> tracks;
    private final Double startTime;
    private final ImaDaiSettings imaDaiSettings;

    private PlaylistItem(Builder builder) {
        title = builder.title;
        description = builder.description;
        file = builder.file;
        image = builder.image;
        mediaId = builder.mediaId;
        tracks = builder.tracks;
        startTime = builder.startTime;
        imaDaiSettings = builder.imaDaiSettings;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public List<Caption> getTracks() {
        return tracks;
    }

    /** Where playback starts, in seconds (null when not set). */
    public Double getStartTime() {
        return startTime;
    }

    public ImaDaiSettings getImaDaiSettings() {
        return imaDaiSettings;
    }

    public static class Builder {
        private String title;
        private String description;
        private String file;
        private String image;
        private String mediaId;
        private List<Caption> tracks;
        private Double startTime;
        private ImaDaiSettings imaDaiSettings;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder tracks(List<Caption> tracks) {
            this.tracks = tracks;
            return this;
        }

        public Builder startTime(double startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder imaDaiSettings(ImaDaiSettings imaDaiSettings) {
            this.imaDaiSettings = imaDaiSettings;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
