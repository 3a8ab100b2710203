// Stand-in for tv.melsadex.sdk.InReadAdPlacement (the in-read video ad SDK): a placement that ad requests are made on; each request gets an id.
package tv.melsadex.sdk;

import java.util.UUID;

public interface InReadAdPlacement {
    UUID requestAd(AdRequestSettings adRequestSettings, InReadAdBaseListener<?> listener);
}
