// Stand-in for com.jwplayer.pub.api.configuration.ads.OmidConfig (JW Player SDK 4): whether Open Measurement is on and for which vendors, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.configuration.ads;

import java.util.List;

public class OmidConfig {
    public final boolean a;
    public final List<String> b;

    public OmidConfig(boolean enabled, List<String> allowedVendors) {
        a = enabled;
        b = allowedVendors;
    }

    public static class Builder {
        public boolean a;
        public List<String> b;
    }
}
