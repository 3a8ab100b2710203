package videoplayer

import org.junit.ClassRule
import start.ServerRule
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.seldato.model.RecommendationsShownReason
import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.player.SeldaToPlayerView
import ch.blick.news.fr.R
import ch.blick.news.settings.startscreen.ui.SettingsStartScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.event.PlayerPausedEvent
import start.AppRun
import java.time.Duration

/**
 * The article's video player widget at run time: a tap on its preview has the screen's video player presenter
 * start the player, which fetches the video's media from the server (v2/media/{id}) and plays it; the player
 * reads the video's HLS playlist from the server and reports its states back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoPlayerPresenterTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    /**
     * The player plays the server's media for the widget's video and reports what the app asks of it: it plays (the
     * screen stays on), pauses (the screen may turn off), plays again and, at the end of the video, the app shows the
     * player's recommendations.
     */
    @Test
    fun tapOnThePreviewPlaysTheServersMediaAndThePlayerReportsPlayingPausedAndTheEnd() {
        val presenter = tapPreviewUntilThePlayerHasItsMedia()
        assertEquals("Xk12AbCd", presenter.getPlayerState().jwVideoId)
        // The title of the media document, not the widget's own title ("Les buts du match").
        assertEquals("Les buts du derby", presenter.getPlayerState().headline)
        stepUntil("playing with the screen kept on") { presenter.getPlayerState().isPlaying && keepsScreenOn() }

        presenter.pause()
        stepUntil("paused with the screen free to turn off") { !presenter.getPlayerState().isPlaying && !keepsScreenOn() }

        presenter.play()
        stepUntil("playing again") { presenter.getPlayerState().isPlaying && keepsScreenOn() }
        playToTheEnd(presenter)

        val state = presenter.getPlayerState()
        assertFalse(state.isPlaying)
        assertEquals(94_000, state.durationInMs)
        assertEquals(RecommendationsShownReason.VIDEO_END, state.recommendationsShownReason)
    }

    /** At the end of the video, a tap on a recommended video over the player opens its page. */
    @Test
    fun tapOnARecommendedVideoAtTheEndOpensItsPage() {
        val presenter = tapPreviewUntilThePlayerHasItsMedia()
        stepUntil("playing") { presenter.getPlayerState().isPlaying }
        playToTheEnd(presenter)

        val recommendations = run.top.findViewById<View>(R.id.recommendations_view)!!
        stepUntil("recommended video shown") { run.textView(recommendations, "Le FC Sion signe un nouvel attaquant")?.isShown == true }
        val recommendation = run.textView(recommendations, "Le FC Sion signe un nouvel attaquant")
        generateSequence(recommendation) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        stepUntil("page opened") { serverRule.server.requested.any { it.encodedPath.contains("le-fc-sion-signe-un-attaquant-id20010005") } }
        run.waitUntilShown("Le FC Sion signe un nouvel attaquant. Voici ce qu'il faut savoir.", "recommended video's page")
    }

    /** Another screen of the app over the article (here the start screen setting) pauses the article's video. */
    @Test
    fun anotherScreenOverTheArticlePausesItsVideo() {
        val presenter = tapPreviewUntilThePlayerHasItsMedia()
        stepUntil("playing") { presenter.getPlayerState().isPlaying }
        run.open(Intent(run.top, SettingsStartScreenActivity::class.java))
        stepUntil("paused") { !presenter.getPlayerState().isPlaying }
    }

    /** Loading the media again on the same player (as a reload after an error does) leaves one report per player event. */
    @Test
    fun loadingTheMediaAgainReportsEachPauseOnce() {
        val presenter = tapPreviewUntilThePlayerHasItsMedia()
        stepUntil("playing") { presenter.getPlayerState().isPlaying }
        val pauses = presenter.playerViewModel.getEvents().filter { it == PlayerPausedEvent }.test()
        presenter.startPlayback()
        stepUntil("the media read again") { serverRule.server.requested.count { it.encodedPath.startsWith("/manifests/") } >= 2 }
        repeat(20) { run.step() }
        presenter.play()
        repeat(5) { run.step() }
        presenter.pause()
        repeat(5) { run.step() }
        assertEquals(1, pauses.values().size)
    }

    private fun tapPreviewUntilThePlayerHasItsMedia(): SeldaToPlayerPresenter {
        run.showsPage("/sport/hockey/geneve-servette-remporte-le-derby-id20010002.html")
        run.scrollUntil { run.top.findViewById(R.id.video_preview_view) }
        // The live ticker above the video loads its entries as it comes into view; they push the video down.
        repeat(50) { if (serverRule.server.requested.none { it.encodedPath.startsWith("/entries/") }) run.step() }
        repeat(5) { run.step() }
        val preview = run.scrollUntil { run.top.findViewById(R.id.video_preview_view) }
        run.clickableViews(preview).first().performClick()

        var player: SeldaToPlayerView? = null
        stepUntil("player with its media") {
            player = playerView(run.top.window.decorView)
            player?.viewModel?.getPlayerState()?.headline != null
        }
        return player!!.viewModel!!
    }

    /** The clock runs on past the video's end (94 s in its playlist) until the player's recommendations show. */
    private fun playToTheEnd(presenter: SeldaToPlayerPresenter) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95))
        stepUntil("recommendations at the end, the screen free to turn off") {
            presenter.getPlayerState().areRecommendationsVisible && !keepsScreenOn()
        }
    }

    private fun stepUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("not $what", System.currentTimeMillis() < deadline)
            run.step()
        }
    }

    private fun keepsScreenOn() = (run.top.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0

    private fun playerView(view: View): SeldaToPlayerView? = when (view) {
        is SeldaToPlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
