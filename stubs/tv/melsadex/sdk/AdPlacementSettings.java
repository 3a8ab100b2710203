// Stand-in for tv.melsadex.sdk.AdPlacementSettings (the in-read video ad SDK): settings of an ad placement (debug mode), built with its Builder.
package tv.melsadex.sdk;

public class AdPlacementSettings {
    public static final String TAG = "AdPlacementSettings";

    private final boolean debugModeEnabled;

    private AdPlacementSettings(boolean debugModeEnabled) {
        this.debugModeEnabled = debugModeEnabled;
    }

    public static class Builder {
        private boolean debugModeEnabled;

        public Builder enableDebug() {
            debugModeEnabled = true;
            return this;
        }

        public AdPlacementSettings build() {
            return new AdPlacementSettings(debugModeEnabled);
        }
    }
}
