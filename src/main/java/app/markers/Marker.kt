/*
 * Declares an empty tag interface that the ad singleton objects implement.
 */
package app.markers

interface Marker
