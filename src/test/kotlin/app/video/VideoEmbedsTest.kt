package app.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.config4.SERVER_URL_PROPERTY
import app.inappbrowser.InAppBrowserFragment
import ch.blick.news.fr.R
import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun

/**
 * The article's video embeds at run time: their widgets build the embed's address from the page's widget.
 * The first run's onboarding accepts the consent, so the consent-gated embeds show at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideoEmbedsTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    /** The Vimeo widget loads the site's Vimeo player page for the widget's video. */
    @Test
    fun vimeoWidgetLoadsTheSitesPlayerPageForItsVideo() {
        run.showsPage(FESTIVAL)
        val embed = run.scrollUntil { run.top.findViewById(R.id.video_vimeo_cmp_aware_web_view) } as ViewGroup

        val webView = embed.getChildAt(0) as WebView
        assertEquals("https://www.newsportal.example/fr/assets/dist/static/vimeo.html?url=123456789", shadowOf(webView).lastLoadedUrl)
    }

    /** A tap on the Zattoo widget's picture opens the channel's Zattoo player in the in-app browser. */
    @Test
    fun zattooWidgetTapOpensTheChannelsPlayerInTheInAppBrowser() {
        run.showsPage(FESTIVAL)
        run.scrollUntil { run.top.findViewById(R.id.video_zattoo_image) }.performClick()

        val activity = run.top as FragmentActivity
        var browser: InAppBrowserFragment? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && browser?.isResumed != true) {
            run.step()
            browser = activity.supportFragmentManager.fragments.filterIsInstance<InAppBrowserFragment>().firstOrNull()
        }

        assertNotNull("no in-app browser after the tap", browser)
        val webView = browser!!.requireView().findViewById<WebView>(R.id.webview)!!
        assertEquals("https://embed.zattoo.com/?partner_id=permanent-embed&channel=rts1", shadowOf(webView).lastLoadedUrl)
    }

    companion object {
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"
        private val server = ContentServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty(SERVER_URL_PROPERTY, server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty(SERVER_URL_PROPERTY)
            server.stop()
        }
    }
}
