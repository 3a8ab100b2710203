/*
 * Holds one chapter's id, geo-block flag, optional length and start time.
 */
package chapter

import java.util.Date

data class ChapterModel(val id: String, val isGeoBlocked: Boolean, val length: Int?,val startTime: Date)
