/*
 * Tests an article's templates end to end. Each test stubs the Composer experience server with a
 * lambda that returns a show-template event only for one article path, then drives the app through
 * AppRun. It finds the template's WebView and calls its JavaScript bridge directly, as the
 * template page would. Teardown clears the stub and stops Koin, so the next test starts from a
 * fresh app and a silent experience server.
 */
package app.article2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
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
import com.auth0.android.provider.AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppRun
import start.ServerRule

/**
 * Job 32: the templates of an article's Piano experience. A modal one shows over the article and its close event
 * dismisses it; an inline one shows in the article's template widget, and its purchase asks a signed-out reader to
 * sign in first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ArticlePianoOverlayTest {

    private val run = AppRun()

    @After
    fun stopApp() {
        // Composer is a process-wide singleton, so a stub left in place would answer the next
        // test's requests too.
        Composer.getInstance().setExperienceServer(null)
        // Koin's global context is stopped so the next test's app can start it again; starting
        // Koin twice fails.
        stopKoin()
    }

    @Test
    fun modalTemplateShowsOverTheArticleAndItsCloseEventDismissesIt() {
        // Only a request whose URL ends with the article path gets the event; every other request
        // gets an empty list, so no other page opens a template.
        Composer.getInstance().setExperienceServer { request ->
            if (request.url.orEmpty().endsWith(ARTICLE)) {
                // A modal template takes a null container id, unlike the inline case below, which
                // names the container it fills.
                listOf<Event<out EventType>>(Event(EventModuleParams("m1", "articleOverlay"), ShowTemplate("OTPLUS1", DisplayMode.MODAL, null)))
            } else {
                emptyList()
            }
        }
        run.showsPage(ARTICLE)
        // Steps at most 30 times and stops early once a dialog shows; getLatestDialog may be null
        // before any dialog exists, hence the comparison with true.
        repeat(30) { if (ShadowDialog.getLatestDialog()?.isShowing != true) run.step() }
        val overlay = ShadowDialog.getLatestDialog()
        assertTrue("the template overlay shows", overlay?.isShowing == true)
        val template = webView(overlay.window!!.decorView)
        assertNotNull("the overlay shows the template's page", template)

        // The template page talks to the app through the interface registered under this name, so
        // calling it stands in for a click inside the template.
        val bridge = shadowOf(template).getJavascriptInterface("PianoAndroid") as ComposerJs
        bridge.customEvent("""{"eventName":"piano_click_close","params":{"clickelement":"close"}}""")
        // Steps at most 30 times, stopping as soon as the dialog is gone.
        repeat(30) { if (overlay.isShowing) run.step() }
        assertFalse("the close event dismisses the overlay", overlay.isShowing)
    }

    @Test
    fun inlineTemplateShowsInTheArticleAndItsPurchaseAsksASignedOutReaderToSignIn() {
        Composer.getInstance().setExperienceServer { request ->
            if (request.url.orEmpty().endsWith(HOCKEY)) {
                listOf<Event<out EventType>>(Event(EventModuleParams("m2", "regwallTemplate"), ShowTemplate("OTREG1", DisplayMode.INLINE, "piano-inline")))
            } else {
                emptyList()
            }
        }
        // Gives the package manager an app that resolves web links, since the sign-in flow needs a
        // browser to be available.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        run.showsPage(HOCKEY)
        // The inline template may sit below the fold, so the test scrolls until a WebView carrying
        // the bridge exists.
        val template = run.scrollUntil { webViews(run.top.window.decorView).firstOrNull { shadowOf(it).getJavascriptInterface("PianoAndroid") != null } }

        (shadowOf(template as WebView).getJavascriptInterface("PianoAndroid") as ComposerJs)
            .customEvent("""{"eventName":"purchase","params":{"termId":"TM1"}}""")
        // Idling several times runs work that the event's handlers post in turn.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // A signed-out reader's purchase must first open the sign-in screen.
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(run.top).nextStartedActivity?.component?.className)
    }

    private fun webView(view: View): WebView? = webViews(view).firstOrNull()

    /**
     * Walks the tree depth first in child order; a WebView is returned without looking inside it.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Each test's stub matches a request URL against one of these paths.
         */
        private const val ARTICLE = "/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html"
        private const val HOCKEY = "/sport/hockey/geneve-servette-remporte-le-derby-id20010002.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
