/*
 * Checks the player's timeline events against the repository's chapter list and signals once when
 * playback is inside a geo-blocked chapter. combineLatest pairs each new chapter list or timeline
 * event with the latest value of the other stream. Each pair is tested by finding the chapter
 * active at the event's date. The first match completes the Maybe with one marker event. If both
 * streams finish without a match, it completes empty.
 */
package app.chapters

import chapter.ChapterModel
import chapter.ChapterRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import player.event.PlayerEvent
import player.event.TimelineEvent

class ChapterGeoBlockedNotifier(
    private val chapterRepository: ChapterRepository,
    private val ioScheduler: Scheduler
) {
    fun getGeoBlockedEvents(playerEvents: Observable<PlayerEvent>): Maybe<ChapterGeoBlockedEvent> {
        return getChaptersAndTimelineEvents(playerEvents)
            .filter(this::containsChapterGeoBlocked)
            .firstElement()
            .map { ChapterGeoBlockedEvent }
    }

    private fun containsChapterGeoBlocked(chaptersWithTimelineEvent: ChaptersWithTimelineEvent): Boolean {
        val chapter = chaptersWithTimelineEvent.chapters.findLatestChapterBefore(
            chaptersWithTimelineEvent.timelineEvent.date
        )

        // A null chapter means none started strictly before the event date, or the latest such
        // chapter had already ended.
        return chapter != null && chapter.isGeoBlocked
    }

    private fun getChaptersAndTimelineEvents(playerEvents: Observable<PlayerEvent>): Observable<ChaptersWithTimelineEvent> {
        // Nothing is emitted until both streams have produced at least one value.
        return Observable.combineLatest(
            chapterRepository.chapters,
            playerEvents.ofType(TimelineEvent::class.java),
            BiFunction { chapters: List<ChapterModel>, timelineEvent: TimelineEvent ->
                ChaptersWithTimelineEvent(
                    chapters, timelineEvent
                )
            }
        ).subscribeOn(ioScheduler)
    }

    data class ChaptersWithTimelineEvent(val chapters: List<ChapterModel>, val timelineEvent: TimelineEvent)
}
