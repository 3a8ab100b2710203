// Stand-in for tv.melsadex.sdk.MelsadexSDK (the in-read video ad SDK): makes placements; with no ad server here every request on them reports no fill through onFailToReceiveAd, on the main thread.
package tv.melsadex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public final class MelsadexSDK {
    public static final String NO_FILL = "No fill";

    private MelsadexSDK() {}

    public static InReadAdPlacement createInReadPlacement(Context context, int pid, AdPlacementSettings settings) {
        return new NoFillPlacement(pid, settings);
    }

    private static final class NoFillPlacement implements InReadAdPlacement {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final int pid;
        private final AdPlacementSettings settings;

        NoFillPlacement(int pid, AdPlacementSettings settings) {
            this.pid = pid;
            this.settings = settings;
        }

        @Override
        public UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener<?> listener) {
            UUID requestId = UUID.randomUUID();
            if (listener != null) {
                mainHandler.post(() -> listener.onFailToReceiveAd(NO_FILL + " for placement " + pid));
            }
            return requestId;
        }
    }
}
