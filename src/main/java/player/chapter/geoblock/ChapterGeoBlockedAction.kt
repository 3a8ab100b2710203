/*
 * Stateless singleton ChapterAction emitted before each geo-block player error.
 */
package player.chapter.geoblock

object ChapterGeoBlockedAction : ChapterAction
