// Stand-in for tv.melsadex.sdk.renderer.MediaScale (the in-read video ad SDK): how an ad's media is scaled into its view.
package tv.melsadex.sdk.renderer;

public enum MediaScale {
    CENTER_CROP,
    CENTER_INSIDE
}
