// Stand-in for tv.melsadex.sdk.renderer.AdScale (the in-read video ad SDK): how an ad creative is scaled into its view.
package tv.melsadex.sdk.renderer;

public enum AdScale {
    CENTER_CROP,
    CENTER_INSIDE
}
