// Stand-in for com.jwplayer.pub.api.configuration.DrmConfig (JW Player SDK 4): the licence server and offline key set of a DRM stream, with the SDK's builder and getters.
package com.jwplayer.pub.api.configuration;

public class DrmConfig {
    private final String licenseUri;
    private final byte[] offlineKeySetId;

    private DrmConfig(Builder builder) {
        licenseUri = builder.licenseUri;
        offlineKeySetId = builder.offlineKeySetId;
    }

    public String getLicenseUri() {
        return licenseUri;
    }

    public byte[] getOfflineKeySetId() {
        return offlineKeySetId;
    }

    public static class Builder {
        private String licenseUri;
        private byte[] offlineKeySetId;

        public Builder licenseUri(String licenseUri) {
            this.licenseUri = licenseUri;
            return this;
        }

        public Builder offlineKeySetId(byte[] offlineKeySetId) {
            this.offlineKeySetId = offlineKeySetId;
            return this;
        }

        public DrmConfig build() {
            return new DrmConfig(this);
        }
    }
}
