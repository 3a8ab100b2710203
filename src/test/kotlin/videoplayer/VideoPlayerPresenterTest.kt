package videoplayer

import org.junit.ClassRule
import start.ServerRule
import android.view.View
import android.view.ViewGroup
import app.seldato.player.SeldaToPlayerView
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The article's video player widget at run time: a tap on its preview has the screen's video player presenter
 * start the player, which fetches the video's media from the server (v2/media/{id}) and plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoPlayerPresenterTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun tapOnThePreviewPlaysTheServersMediaForTheWidgetsVideo() {
        run.showsPage("/sport/hockey/geneve-servette-remporte-le-derby-id20010002.html")
        run.scrollUntil { run.top.findViewById(R.id.video_preview_view) }
        // The live ticker above the video loads its entries as it comes into view; they push the video down.
        repeat(50) { if (serverRule.server.requested.none { it.encodedPath.startsWith("/entries/") }) run.step() }
        repeat(5) { run.step() }
        val preview = run.scrollUntil { run.top.findViewById(R.id.video_preview_view) }
        run.clickableViews(preview).first().performClick()

        var player: SeldaToPlayerView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && player?.viewModel?.getPlayerState()?.headline == null) {
            run.step()
            player = playerView(run.top.window.decorView)
        }

        val presenter = player?.viewModel
        assertNotNull("no player after the tap", presenter)
        val state = presenter!!.getPlayerState()
        assertEquals("Xk12AbCd", state.jwVideoId)
        // The title of the media document, not the widget's own title ("Les buts du match").
        assertEquals("Les buts du derby", state.headline)
    }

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
