// Stand-in for com.jwplayer.pub.api.media.captions.Caption (JW Player SDK 4): a caption track, with the SDK's builder and getters for its file, kind, label and default flag.
package com.jwplayer.pub.api.media.captions;

import app.player.track.TrackKind;

public class Caption {
    private final String file;
    private final TrackKind kind;
    private final String label;
    private final Boolean isDefault;

    private Caption(Builder builder) {
        file = builder.file;
        kind = builder.kind;
        label = builder.label;
        isDefault = builder.isDefault;
    }

    public String getFile() {
        return file;
    }

    public TrackKind getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }

    /** Whether this track is the default one (null when not set). */
    public Boolean isDefault() {
        return isDefault;
    }

    public static class Builder {
        private String file;
        private TrackKind kind;
        private String label;
        private Boolean isDefault;

        public Builder() {
        }

        /** A builder holding a copy of the given caption's values. */
        public Builder(Caption caption) {
            file = caption.file;
            kind = caption.kind;
            label = caption.label;
            isDefault = caption.isDefault;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder kind(TrackKind kind) {
            this.kind = kind;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Caption build() {
            return new Caption(this);
        }
    }
}
