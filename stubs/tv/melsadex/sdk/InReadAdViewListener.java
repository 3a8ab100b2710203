// Stand-in for tv.melsadex.sdk.InReadAdViewListener (the in-read video ad SDK): in-read callbacks that receive the ad as a ready view.
package tv.melsadex.sdk;

import tv.melsadex.sdk.renderer.InReadAdView;

public interface InReadAdViewListener extends InReadAdBaseListener<InReadAdView> {
}
