// Stand-in for tv.melsadex.sdk.AdRatio (the in-read video ad SDK): the creative's proportions, handed with a received ad; with no ad server here no ad is received, so none is made.
package tv.melsadex.sdk;

public class AdRatio {
}
