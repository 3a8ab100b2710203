package player.chapter.geoblock

/**
 * What ChapterGeoBlockController asks of the player screen; sealed, so a when over the actions can
 * list every case.
 */
sealed interface ChapterAction
