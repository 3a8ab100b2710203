/*
 * Declares a singleton marker that implements Marker for ad configuration.
 */
package app.markers

object AdConfigMarker : Marker
