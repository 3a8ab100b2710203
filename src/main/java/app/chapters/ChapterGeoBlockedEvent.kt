/*
 * Marker object signalling that playback reached a geo-blocked chapter.
 */
package app.chapters

object ChapterGeoBlockedEvent
