/*
 * Runs the app against the test content server and opens an article. It fires the one clickable
 * span in a known paragraph directly, then polls the main looper until an InAppBrowserFragment is
 * resumed. Finally it checks the URL passed in that fragment's arguments.
 */
package app.inappbrowser

import org.junit.ClassRule
import start.ServerRule
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun

// An article's link to a site the app does not hand to the system browser opens in the in-app browser.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InAppBrowserJobTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun articleBodyLinkOpensTheInAppBrowser() {
        run.showsPage("/news/economie/la-bns-maintient-son-taux-id20010007.html")
        val paragraph = "Plus d'informations suivent dans le communiqué de la BNS."
        // scrollUntil scrolls until textView finds the paragraph, which must be a TextView holding
        // Spanned text.
        val text = run.scrollUntil { run.textView(run.top.window.decorView, paragraph) } as TextView
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(text)

        val activity = run.top as NewsContainerActivity
        val deadline = System.currentTimeMillis() + 20_000
        // Polls against a 20-second wall-clock deadline, stepping the app each round, and stops
        // early once a resumed browser fragment exists.
        while (System.currentTimeMillis() < deadline && activity.supportFragmentManager.fragments.none { it is InAppBrowserFragment && it.isResumed }) run.step()
        val browser = activity.supportFragmentManager.fragments.filterIsInstance<InAppBrowserFragment>().single()
        // The link arrives in the fragment's arguments under the key url.
        assertEquals("https://www.snb.example/fr/communique", browser.requireArguments().getString("url"))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
