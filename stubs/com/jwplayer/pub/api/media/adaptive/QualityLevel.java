// Stand-in for com.jwplayer.pub.api.media.adaptive.QualityLevel (JW Player SDK 4): one rendition of a stream, with the SDK's builder and getters that the app's code uses.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
    private final int playlistPosition;
    private final int trackIndex;
    private final int bitrate;
    private final String label;
    private final int height;
    private final int width;

    private QualityLevel(Builder builder) {
        playlistPosition = builder.playlistPosition;
        trackIndex = builder.trackIndex;
        bitrate = builder.bitrate;
        label = builder.label;
        height = builder.height;
        width = builder.width;
    }

    public int getPlaylistPosition() {
        return playlistPosition;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getBitrate() {
        return bitrate;
    }

    /** The label shown for this level. */
    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {
        private int playlistPosition = -1;
        private int trackIndex = -1;
        private int bitrate;
        private String label;
        private int height;
        private int width;

        public Builder playlistPosition(int playlistPosition) {
            this.playlistPosition = playlistPosition;
            return this;
        }

        public Builder trackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public QualityLevel build() {
            return new QualityLevel(this);
        }
    }
}
