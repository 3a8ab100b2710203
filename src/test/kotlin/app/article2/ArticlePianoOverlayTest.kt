package app.article2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import io.piano.android.composer.Composer
import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.EventModuleParams
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.showtemplate.ComposerJs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppRun
import start.ServerRule

/** Job 32: the modal template of an article's Piano experience shows over the article, and its close event dismisses it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticlePianoOverlayTest {

    private val run = AppRun()

    @After
    fun stopApp() {
        Composer.getInstance().setExperienceServer(null)
        stopKoin()
    }

    @Test
    fun modalTemplateShowsOverTheArticleAndItsCloseEventDismissesIt() {
        Composer.getInstance().setExperienceServer { request ->
            if (request.url.orEmpty().endsWith(ARTICLE)) {
                listOf<Event<out EventType>>(Event(EventModuleParams("m1", "articleOverlay"), ShowTemplate("OTPLUS1", DisplayMode.MODAL, null)))
            } else {
                emptyList()
            }
        }
        run.showsPage(ARTICLE)
        repeat(30) { if (ShadowDialog.getLatestDialog()?.isShowing != true) run.step() }
        val overlay = ShadowDialog.getLatestDialog()
        assertTrue("the template overlay shows", overlay?.isShowing == true)
        val template = webView(overlay.window!!.decorView)
        assertNotNull("the overlay shows the template's page", template)

        val bridge = shadowOf(template).getJavascriptInterface("PianoAndroid") as ComposerJs
        bridge.customEvent("""{"eventName":"piano_click_close","params":{"clickelement":"close"}}""")
        repeat(30) { if (overlay.isShowing) run.step() }
        assertFalse("the close event dismisses the overlay", overlay.isShowing)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val ARTICLE = "/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
