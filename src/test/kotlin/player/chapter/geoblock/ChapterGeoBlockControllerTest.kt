/*
 * Checks ChapterGeoBlockController on a live stream. Chapters come from fixed JSON in which c2 is
 * geo-blocked from 11:00 UTC. Player timeline events are pushed through a PublishSubject, and the
 * actions the controller emits are recorded. Outside Switzerland, crossing into c2 gives a
 * ChapterGeoBlockedAction and then a PlayerErrorAction; inside Switzerland, nothing is emitted.
 */
package player.chapter.geoblock

import android.app.Application
import app.chapters.ChapterGeoBlockedNotifier
import app.player.settings.PlayerSettings
import ch.blick.news.seldato.data.chapter.datasource.remote.ChapterService
import chapter.ChapterRepository
import chapter.mapping.ChapterDtoMapper
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.event.PlayerEvent
import player.event.TimelineEvent
import util.parsing.DateParser
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterGeoBlockControllerTest {

    @Test
    fun liveStreamIsBlockedOnceItPlaysIntoAGeoBlockedChapter() {
        // Actions in the order they were emitted.
        val actions = playIntoGeoBlockedChapter(isUserInSwitzerland = false)
        assertEquals(ChapterGeoBlockedAction, actions[0])
        assertTrue(actions[1] is PlayerErrorAction)
        // Exactly two actions, so neither is repeated.
        assertEquals(2, actions.size)
    }

    @Test
    fun liveStreamIsNotBlockedInSwitzerland() {
        assertTrue(playIntoGeoBlockedChapter(isUserInSwitzerland = true).isEmpty())
    }

    private fun playIntoGeoBlockedChapter(isUserInSwitzerland: Boolean): List<Any> {
        val service = object : ChapterService {
            // c1 from 10:00 is not blocked; c2 from 11:00, with length 600, is.
            override fun getChapters() = Single.just(JsonParser.parseString(
                """[{"id":"c1","is_geoblocked":false,"timestamp":"2020-01-01T10:00:00.000Z"},
                   {"id":"c2","is_geoblocked":true,"timestamp":"2020-01-01T11:00:00.000Z","length":600}]"""
            ).asJsonArray)
        }
        val chapters = ChapterRepository(bites.chapters.ChapterRepository(ChapterDtoMapper(DateParser()), service, Schedulers.trampoline()))
        // The chapters are loaded before the controller is built; on the trampoline the load has
        // already completed here.
        chapters.loadChapters().test().assertComplete()
        val settings = PlayerSettings.Builder("live-1").live(true).build()
        val controller = ChapterGeoBlockController(
            ChapterGeoBlockedNotifier(chapters, Schedulers.trampoline()), Schedulers.trampoline(), true, Single.just(isUserInSwitzerland), settings,
        )
        // Subscribes to the actions before any event is sent, so none is missed.
        val actions = controller.getActions().test()
        val playerEvents = PublishSubject.create<PlayerEvent>()
        controller.subscribeToPlayerEvents(playerEvents)

        // Date.UTC counts years from 1900 and months from 0: (120, 0, 1, 11, 0, 0) is 2020-01-01
        // 11:00 UTC, c2's start, in milliseconds.
        val start = Date.UTC(120, 0, 1, 11, 0, 0)
        // One minute before c2, still inside c1: no action yet.
        playerEvents.onNext(TimelineEvent(Date(start - 60_000)))
        assertTrue(actions.values().isEmpty())

        // One minute into c2.
        playerEvents.onNext(TimelineEvent(Date(start + 60_000)))
        return actions.values()
    }
}
