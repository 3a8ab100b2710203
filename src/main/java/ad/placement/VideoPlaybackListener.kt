/*
 * Declares a memberless listener type that InReadAd passes to its AdListenerAdapter.
 */
package ad.placement

interface VideoPlaybackListener
