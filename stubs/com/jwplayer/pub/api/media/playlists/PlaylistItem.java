// Stand-in for com.jwplayer.pub.api.media.playlists.PlaylistItem (JW Player SDK 4): one playlist entry, with the SDK's builder and getters that the app's code and the player view stand-in use.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.configuration.DrmConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlaylistItem {
    private final String title;
    private final String description;
    private final String file;
    private final String image;
    private final String mediaId;
    private final List<Caption> tracks;
    private final Double startTime;
    private final ImaDaiSettings imaDaiSettings;
    private final List<MediaSource> sources;
    private final List<AdBreak> adSchedule;
    private final String adScheduleUrl;
    private final Map<String, String> httpHeaders;
    private final String recommendations;
    private final List<ExternalMetadata> externalMetadata;
    private final Integer duration;
    private final DrmConfig drmConfig;
    private final JSONObject userInfo;

    private PlaylistItem(Builder builder) {
        title = builder.title;
        description = builder.description;
        file = builder.file;
        image = builder.image;
        mediaId = builder.mediaId;
        tracks = builder.tracks;
        startTime = builder.startTime;
        imaDaiSettings = builder.imaDaiSettings;
        sources = builder.sources;
        adSchedule = builder.adSchedule;
        adScheduleUrl = builder.adScheduleUrl;
        httpHeaders = builder.httpHeaders;
        recommendations = builder.recommendations;
        externalMetadata = builder.externalMetadata;
        duration = builder.duration;
        drmConfig = builder.drmConfig;
        userInfo = builder.userInfo;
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

    public List<MediaSource> getSources() {
        return sources;
    }

    public List<AdBreak> getAdSchedule() {
        return adSchedule;
    }

    public String getAdScheduleUrl() {
        return adScheduleUrl;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public List<ExternalMetadata> getExternalMetadata() {
        return externalMetadata;
    }

    public Integer getDuration() {
        return duration;
    }

    public DrmConfig getDrmConfig() {
        return drmConfig;
    }

    public JSONObject getUserInfo() {
        return userInfo;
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
        private List<MediaSource> sources;
        private List<AdBreak> adSchedule;
        private String adScheduleUrl;
        private Map<String, String> httpHeaders;
        private String recommendations;
        private List<ExternalMetadata> externalMetadata;
        private Integer duration;
        private DrmConfig drmConfig;
        private JSONObject userInfo;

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

        public Builder sources(List<MediaSource> sources) {
            this.sources = sources;
            return this;
        }

        public Builder adSchedule(List<AdBreak> adSchedule) {
            this.adSchedule = adSchedule;
            return this;
        }

        public Builder adScheduleUrl(String adScheduleUrl) {
            this.adScheduleUrl = adScheduleUrl;
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public Builder recommendations(String recommendations) {
            this.recommendations = recommendations;
            return this;
        }

        public Builder externalMetadata(List<ExternalMetadata> externalMetadata) {
            this.externalMetadata = externalMetadata;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder drmConfig(DrmConfig drmConfig) {
            this.drmConfig = drmConfig;
            return this;
        }

        public Builder userInfo(JSONObject userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
