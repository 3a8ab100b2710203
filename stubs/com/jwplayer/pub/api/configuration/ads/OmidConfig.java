// Stand-in for com.jwplayer.pub.api.configuration.ads.OmidConfig (JW Player SDK 4): whether Open Measurement is on and for which vendors, with the SDK's builder and getters.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class OmidConfig {
    private final boolean omidEnabled;
    private final List<String> allowedVendors;

    private OmidConfig(Builder builder) {
        omidEnabled = builder.omidEnabled;
        allowedVendors = builder.allowedVendors;
    }

    public boolean isOmidEnabled() {
        return omidEnabled;
    }

    public List<String> getAllowedVendors() {
        return allowedVendors;
    }

    public static class Builder {
        private boolean omidEnabled;
        private List<String> allowedVendors;

        public Builder omidEnabled(boolean omidEnabled) {
            this.omidEnabled = omidEnabled;
            return this;
        }

        public Builder allowedVendors(List<String> allowedVendors) {
            this.allowedVendors = allowedVendors;
            return this;
        }

        public OmidConfig build() {
            return new OmidConfig(this);
        }
    }
}
