package app.embedded.webview

import android.view.ViewGroup
import android.webkit.WebView
import buildinfo.Configuration
import ch.blick.news.fr.R
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent6.ConsentRequireView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.ServerRule
import storage.prefs.AppPreferences

/** The article's web embed waits for the reader's consent: a placeholder first, the embed's page once the reader accepts in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmbedConsentTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun embedShowsItsConsentPlaceholderUntilTheReaderAcceptsThereThenLoadsItsPage() {
        val koin = GlobalContext.get()
        // A returning reader of this version who rejected all in the consent banner: no migration accepts for them.
        koin.get<AppPreferences>().setIntValue(koin.get<Configuration>().build.versionCode)
        koin.get<OTPublishersHeadlessSDK>().saveConsent("Banner - Reject All")
        run.showsPage(FESTIVAL)
        val embed = run.scrollUntil { run.top.findViewById(R.id.embedded_content_cmp_aware_web_view) } as ViewGroup

        val placeholder = embed.getChildAt(0)
        assertTrue("no consent placeholder: $placeholder", placeholder is ConsentRequireView)
        run.textView(placeholder, "Accept")!!.performClick()
        repeat(10) { run.step() }

        val webView = embed.getChildAt(0) as WebView
        assertEquals("https://dynamic.mc-cdn.io/embed/1", shadowOf(webView).lastLoadedUrl)
    }

    companion object {
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
