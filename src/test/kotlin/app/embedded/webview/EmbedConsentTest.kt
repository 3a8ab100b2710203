/*
 * Drives the app under Robolectric against the test content server to check the consent-gated web
 * embeds of an article. The helper sets up a returning reader who rejected all consent, opens the
 * article and scrolls until the embed's container exists. Each test then clicks inside the
 * placeholder and steps the main looper. It checks the container's first child, the recorded
 * consent-UI events or the activities started. ServerRule is a class rule, so one server answers
 * all tests, and stopKoin after each test lets the next start build a fresh Koin graph.
 */
package app.embedded.webview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.article2.ArticleFragment
import buildinfo.Configuration
import ch.blick.news.fr.R
import com.auth0.android.provider.AuthenticationActivity
import ch.blick.news.news.container.ui.NewsContainerActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.ConsentUiRecorder
import start.ServerRule
import storage.prefs.AppPreferences

/** The article's web embed waits for the reader's consent: a placeholder first, the embed's page once the reader accepts in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmbedConsentTest {

    /**
     * AppRun is used for all app driving: showsPage, scrollUntil, textView, step and top.
     */
    private val run = AppRun()

    /**
     * The Koin global context would otherwise outlive the test, and GlobalContext.get in the next
     * test would return the old graph.
     */
    @After
    fun stopApp() = stopKoin()

    /** A returning reader of this version who rejected all in the consent banner (no migration accepts for them) reads on to the embed. */
    private fun embedOfAReaderWhoRejectedAll(id: Int = R.id.embedded_content_cmp_aware_web_view): ViewGroup {
        val koin = GlobalContext.get()
        // Both preferences are written through the Koin singletons before showsPage, so the
        // article opens with them already in place.
        koin.get<AppPreferences>().saveLastAppVersionCode(koin.get<Configuration>().build.versionCode)
        koin.get<OTPublishersHeadlessSDK>().saveConsent("Banner - Reject All")
        run.showsPage(FESTIVAL)
        // scrollUntil keeps scrolling until the lambda returns a view. The cast assumes the embed
        // is a container whose first child is replaced, from placeholder to web view.
        return run.scrollUntil { run.top.findViewById(id) } as ViewGroup
    }

    @Test
    fun embedShowsItsConsentPlaceholderUntilTheReaderAcceptsThereThenLoadsItsPage() {
        val embed = embedOfAReaderWhoRejectedAll()

        // Child 0 holds the placeholder until the reader accepts.
        val placeholder = embed.getChildAt(0)
        assertTrue("no consent placeholder: $placeholder", placeholder is ConsentRequireView)
        run.textView(placeholder, "Accept")!!.performClick()
        // Ten steps give the consent change time to reach the embed and swap its child.
        repeat(10) { run.step() }

        val webView = embed.getChildAt(0) as WebView
        // The shadow records the last URL passed to loadUrl without loading anything.
        assertEquals("https://dynamic.mc-cdn.io/embed/1", shadowOf(webView).lastLoadedUrl)
    }

    /** The placeholder's "more information" opens the privacy settings (the consent SDK's preference center) over the article. */
    @Test
    fun moreInformationOfThePlaceholderOpensThePrivacySettings() {
        // The recorder is registered on the consent SDK before the page opens and counts each
        // preference center it is asked to show.
        val consentUi = ConsentUiRecorder()
        GlobalContext.get().get<OTPublishersHeadlessSDK>().addEventListener(null, consentUi)
        val embed = embedOfAReaderWhoRejectedAll()

        run.textView(embed.getChildAt(0), "More information")!!.performClick()
        repeat(5) { run.step() }

        // Exactly one preference center is expected for one click.
        assertEquals(1, consentUi.preferenceCenters.size)
        // single() fails unless there is exactly one article fragment, and isResumed shows it is
        // still the resumed screen.
        val article = (run.top as NewsContainerActivity).supportFragmentManager.fragments.filterIsInstance<ArticleFragment>().single()
        assertTrue("the article is left", article.isResumed)
    }

    /** The reader-question form's placeholder "more information" opens the privacy settings as well, not the login. */
    @Test
    fun moreInformationOfTheQuestionFormPlaceholderOpensThePrivacySettings() {
        val consentUi = ConsentUiRecorder()
        GlobalContext.get().get<OTPublishersHeadlessSDK>().addEventListener(null, consentUi)
        // The same helper is used, but it scrolls to the question form's consent-aware web view
        // instead of the embed.
        val form = embedOfAReaderWhoRejectedAll(R.id.form_hearken_cmp_aware_web_view)

        run.textView(form.getChildAt(0), "More information")!!.performClick()
        repeat(5) { run.step() }

        assertEquals(1, consentUi.preferenceCenters.size)
    }

    /** A question form that needs a signed-in reader shows its login wall, whose button asks a signed-out reader to sign in. */
    @Test
    fun loginButtonOfTheQuestionFormAsksASignedOutReaderToSignIn() {
        // Registers a browser activity for plain http VIEW intents in Robolectric's package
        // manager, so a lookup for a browser finds one.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        run.showsPage(QUESTIONS)
        val wall = run.scrollUntil { run.top.findViewById(R.id.form_hearken_reg_wall_content_blocker_dialog_view) }

        wall.findViewById<View>(R.id.reg_wall_content_blocker_dialog_view_button)!!.performClick()
        // The sleeps give background work real time, and idle then runs whatever it posted to the
        // main looper.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        // nextStartedActivity hands out and removes the started intents one by one and returns
        // null when none are left, which ends the sequence.
        val started = generateSequence { shadowOf(run.top).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue("no sign-in among $started", AuthenticationActivity::class.java.name in started)
    }

    companion object {
        /**
         * Article paths on the test content server, which showsPage opens.
         */
        private const val FESTIVAL = "/people/festival-de-montreux-le-programme-id20010006.html"
        private const val QUESTIONS = "/people/festival-de-montreux-posez-vos-questions-id20010011.html"

        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
