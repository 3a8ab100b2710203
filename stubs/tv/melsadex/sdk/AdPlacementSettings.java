// Stand-in for tv.melsadex.sdk.AdPlacementSettings (the in-read video ad SDK): settings of an ad placement (debug mode, extras), built with its Builder.
package tv.melsadex.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdPlacementSettings {
    public static final String TAG = "AdPlacementSettings";

    private final boolean debugModeEnabled;
    private final Map<String, String> extras;

    public AdPlacementSettings() {
        this(false, new HashMap<>());
    }

    private AdPlacementSettings(boolean debugModeEnabled, Map<String, String> extras) {
        this.debugModeEnabled = debugModeEnabled;
        this.extras = extras;
    }

    public boolean getDebugModeEnabled() { return debugModeEnabled; }

    public Map<String, String> getExtras() { return Collections.unmodifiableMap(extras); }

    public static class Builder {
        private boolean debugModeEnabled;
        private final Map<String, String> extras = new HashMap<>();

        public Builder enableDebug() {
            debugModeEnabled = true;
            return this;
        }

        public AdPlacementSettings build() {
            return new AdPlacementSettings(debugModeEnabled, new HashMap<>(extras));
        }
    }
}
