// Stand-in for com.jwplayer.pub.api.media.playlists.MediaSource (JW Player SDK 4): one source file of a playlist item, with the SDK's builder and getters (the media-type member, typed by a class of the tree, is left out).
package com.jwplayer.pub.api.media.playlists;

import org.json.JSONObject;

import java.util.Map;

public class MediaSource {
    private final String file;
    private final String label;
    private final boolean isDefault;
    private final JSONObject drm;
    private final Map<String, String> httpHeaders;

    private MediaSource(Builder builder) {
        file = builder.file;
        label = builder.label;
        isDefault = builder.isDefault;
        drm = builder.drm;
        httpHeaders = builder.httpHeaders;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public JSONObject getDrm() {
        return drm;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public static class Builder {
        private String file;
        private String label;
        private boolean isDefault;
        private JSONObject drm;
        private Map<String, String> httpHeaders;

        public Builder file(String file) {
            this.file = file;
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

        public Builder drm(JSONObject drm) {
            this.drm = drm;
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public MediaSource build() {
            return new MediaSource(this);
        }
    }
}
