package start

import org.junit.ClassRule
import android.view.View
import app.article2.ArticleFragment
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.HttpException
import section2.SectionFragment
import timber.log.Timber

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

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
