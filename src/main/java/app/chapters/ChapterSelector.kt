package app.chapters

import app.player4.secondsToMillis
import chapter.ChapterModel
import java.util.Date

/**
 * Returns the latest chapter that started before [timeline], or null if there is none
 * or it is no longer running at [timeline].
 */
fun List<ChapterModel>.findLatestChapterBefore(timeline: Date): ChapterModel? {
    // Only chapters starting strictly before the timeline count; one starting exactly at it is
    // skipped.
    val latestChapter = this
        .filter { it.startTime.before(timeline) }
        .maxByOrNull { it.startTime }
    return if (latestChapter != null && latestChapter.isChapterActive(timeline)) {
        latestChapter
    } else {
        null
    }
}

/** A chapter without a length counts as active for any later time. */
fun ChapterModel.isChapterActive(timeline: Date): Boolean {
    // Length is in seconds; e.g. 60 gives 60000 ms, so the chapter ends exactly 60000 ms after its
    // start.
    val duration = length ?: return true
    val timePassed = timeline.time - startTime.time
    return duration.toDouble().secondsToMillis() > timePassed
}
