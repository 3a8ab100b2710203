package start

import org.junit.ClassRule
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import app.article2.ArticleFragment
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import com.auth0.android.provider.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import section2.SectionFragment
import timber.log.Timber
import java.time.Duration

/**
 * The app's start, as a phone runs it: the Application from the manifest, the launcher activity with the
 * intents it starts (onboarding on first run, then the news container), on the content server stand-in.
 * Prints the texts the screen shows and writes a screenshot to target/start/screen.png.
 * `-Dapp.start.path=/some/path` opens that page as a deep link; without it the home feed opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStartTest {

    private val run = AppRun()

    /** Each test starts the Application again, and with it the app's Koin container. */
    @After
    fun stopApp() = stopKoin()

    /** The home feed, or the page `-Dapp.start.path` names. */
    @Test
    fun startShowsTheRequestedPageFromTheServer() = run.showsPage(System.getProperty("app.start.path")?.takeIf { it.isNotBlank() })

    @Test
    fun sectionDeepLinkShowsTheSectionPage() = run.showsPage("/politique")

    /** The article's headline, then its text body (the page's first paragraph); its counting pixel is asked for and answered. */
    @Test
    fun articleDeepLinkShowsTheArticle() {
        // The paths of the requests whose failure the app logs.
        val failed = java.util.concurrent.CopyOnWriteArrayList<String>()
        val recorder = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                (t as? HttpException)?.response()?.raw()?.request?.url?.let { failed += it.encodedPath }
            }
        }
        Timber.plant(recorder)
        run.showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")
        run.waitUntilShown("Le Conseil fédéral a présenté mardi son plan pour atteindre la neutralité climatique d'ici 2050.", "article body")
        val pixel = "/na/vzm.13447-20010001"
        fun pixelAskedFor() = synchronized(serverRule.server.requested) { serverRule.server.requested.any { it.encodedPath == pixel } }
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !pixelAskedFor()) run.step()
        // A failed answer is logged as soon as it arrives: a few seconds more for it to show.
        val answered = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < answered && pixel !in failed) run.step()
        Timber.uproot(recorder)

        assertTrue("pixel not asked for", pixelAskedFor())
        assertFalse("pixel failed", pixel in failed)
    }

    @Test
    fun dossierDeepLinkShowsTheDossier() = run.showsPage("/dossiers/climat")

    /** The bottom navigation's menu tab opens the menu with the skeleton's navigation entries. */
    @Test
    fun menuTabShowsTheNavigationFromTheSkeleton() {
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
    }

    /** A tap on a home teaser opens its article. */
    @Test
    fun homeTeaserOpensItsArticle() {
        run.showsPage(null)
        val title = "Les loyers augmentent encore en Suisse romande"
        // The teaser's click listener sits on a container around its title.
        generateSequence(run.scrollUntilShown(title)) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val activity = run.top as NewsContainerActivity
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && activity.supportFragmentManager.fragments.none { it is ArticleFragment && it.isResumed }) run.step()
        assertTrue("no article opened: ${activity.supportFragmentManager.fragments}", activity.supportFragmentManager.fragments.any { it is ArticleFragment && it.isResumed })
        run.waitUntilShown(title, "teaser tap")
    }

    /** After the home feed is recreated (the phone turned), a tap on a section header's title opens its section. */
    @Test
    fun sectionHeaderOpensItsSectionAfterRecreation() {
        run.showsPage(null)
        run.recreate()
        generateSequence(run.scrollUntilShown("À la une")) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val activity = run.top as NewsContainerActivity
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && activity.supportFragmentManager.fragments.none { it is SectionFragment && it.isResumed }) run.step()
        assertTrue("no section opened: ${activity.supportFragmentManager.fragments}", activity.supportFragmentManager.fragments.any { it is SectionFragment && it.isResumed })
    }

    /**
     * A first run on a phone of 360 by 740 dp, by touch: the onboarding's buttons, the home toolbar's sign-in, the menu
     * tab, its push settings and a switch there, then a home teaser, and its article's share and gift sheets. Each tap
     * must reach its control, and on each screen every control outside a list must be at least 1 px, on the screen and
     * reached by a tap at its middle.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun firstRunByTouchOnASmallPhone() {
        val app = RuntimeEnvironment.getApplication()
        // A browser on the phone, for the sign-in page.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        run.clicksThroughOnboarding = false
        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (button in listOf(R.id.onboarding_welcome_cta_button, R.id.onboarding_location_cta_button, R.id.onboarding_push_notifications_save_button)) {
            val shown = run.waitFor(button)
            run.triesControls()
            run.touch(shown)
        }
        val first = run.firstTeaserTitle(run.page("index"))!!
        run.waitUntilShown(first, "home")
        run.triesControls()
        // The activities started so far are on the run's stack: the sign-in page is the next one started.
        while (shadowOf(run.top).nextStartedActivity != null) continue
        run.touch(run.waitFor(R.id.immersive_toolbar_user_image))
        val signIn = (1..50).firstNotNullOfOrNull { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(run.top).nextStartedActivity }
        assertEquals(AuthenticationActivity::class.java.name, signIn?.component?.className)
        // The sign-in page is the provider's, in the browser: the run does not open it.
        shadowOf(run.top).nextStartedActivityForResult

        run.touch(run.waitFor(R.id.item_bottom_navigation_menu))
        run.waitUntilShown("Dossier climat", "menu")
        run.triesControls()
        run.touch(run.waitFor(R.id.menu_settings_item_push_notification_text))
        val news = run.waitFor(R.id.push_notifications_news_switch)
        run.triesControls()
        run.touch(news)
        run.top.onBackPressed()
        run.touch(run.waitFor(R.id.menu_bottom_navigation).findViewById<View>(R.id.item_bottom_navigation_home)!!)

        run.touch(generateSequence(run.scrollUntilShown(first)) { it.parent as? View }.first { it.hasOnClickListeners() })
        run.waitUntilShown("Le Conseil fédéral a présenté mardi son plan pour atteindre la neutralité climatique d'ici 2050.", "article")
        val share = run.waitFor(R.id.toolbar_share_image)
        run.triesControls()
        run.touch(share)
        run.triesControls(ShadowDialog.getLatestDialog().window!!.decorView)
        ShadowDialog.getLatestDialog().dismiss()
        run.touch(run.waitFor(R.id.toolbar_gift_sharing_image))
        run.triesControls(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
