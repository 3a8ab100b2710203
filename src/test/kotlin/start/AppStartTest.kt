package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config4.SERVER_URL_PROPERTY
import app.article2.ArticleFragment
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import contentserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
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

    private class Screen(val controller: ActivityController<out Activity>, val startIntent: Intent)

    private val stack = mutableListOf<Screen>()

    /** Each test starts the Application again, and with it the app's Koin container. */
    @After
    fun stopApp() = stopKoin()

    /** The home feed, or the page `-Dapp.start.path` names. */
    @Test
    fun startShowsTheRequestedPageFromTheServer() = showsPage(System.getProperty("app.start.path")?.takeIf { it.isNotBlank() })

    @Test
    fun sectionDeepLinkShowsTheSectionPage() = showsPage("/politique")

    @Test
    fun articleDeepLinkShowsTheArticle() = showsPage("/politique/le-conseil-federal-presente-son-plan-climat-id20010001.html")

    @Test
    fun dossierDeepLinkShowsTheDossier() = showsPage("/dossiers/climat")

    /** The bottom navigation's menu tab opens the menu with the skeleton's navigation entries. */
    @Test
    fun menuTabShowsTheNavigationFromTheSkeleton() {
        showsPage(null)
        stack.last().controller.get().findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        waitUntilShown("Dossier climat", "menu")
    }

    /** A tap on a home teaser opens its article. */
    @Test
    fun homeTeaserOpensItsArticle() {
        showsPage(null)
        val title = "Les loyers augmentent encore en Suisse romande"
        // The teaser's click listener sits on a container around its title.
        generateSequence(textView(stack.last().controller.get().window.decorView, title)) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val activity = stack.last().controller.get() as NewsContainerActivity
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && activity.supportFragmentManager.fragments.none { it is ArticleFragment && it.isResumed }) step()
        assertTrue("no article opened: ${activity.supportFragmentManager.fragments}", activity.supportFragmentManager.fragments.any { it is ArticleFragment && it.isResumed })
        waitUntilShown(title, "teaser tap")
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString()?.replace(Regex("\\p{Cf}"), "") == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun showsPage(path: String?) {
        ShadowLog.stream = System.out
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        val expected = if (path == null) firstTeaserTitle(page("index")) else pageTitle(page(path.trim('/')))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        path?.let { launch.putExtra("arg_initial_page_information", PageReference(PageReference.Source.DEEP_LINK, it)) }
        open(launch)
        waitUntilShown(expected, path)
    }

    private fun waitUntilShown(expected: String?, label: String?) {
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            step()
            texts = visibleTexts(stack.last().controller.get().window.decorView)
            if (stack.last().controller.get() is NewsContainerActivity && expected in texts) break
        }
        val top = stack.last().controller.get()
        println("== ${top.javaClass.simpleName}${label?.let { " ($it)" } ?: ""}")
        texts.forEach(::println)
        screenshot(top, File("target/start/screen.png"))
        assertTrue("'$expected' not shown on ${top.javaClass.simpleName}: $texts", expected in texts)
    }

    /** Idles the main thread, follows a started activity, hands a finished one's result back, clicks through onboarding. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        val top = stack.last().controller.get()
        shadowOf(top).nextStartedActivityForResult?.let { started ->
            if (started.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) answerPermissions(top, started.intent) else open(started.intent)
            return
        }
        if (top.isFinishing && stack.size > 1) {
            val finished = stack.removeAt(stack.size - 1)
            val result = shadowOf(top)
            finished.controller.pause().stop().destroy()
            shadowOf(stack.last().controller.get()).receiveResult(finished.startIntent, result.resultCode, result.resultIntent)
            stack.last().controller.resume()
            return
        }
        if (top.javaClass.simpleName.startsWith("Onboarding")) clickableViews(top.window.decorView).lastOrNull()?.performClick()
    }

    /** The user declines the runtime permissions that the screen asks for, as a first run without them. */
    private fun answerPermissions(activity: Activity, request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
    }

    private fun open(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        stack.lastOrNull()?.controller?.pause()
        stack += Screen(Robolectric.buildActivity(type, intent).setup(), intent)
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Formatting marks (the title formatter's direction marks around hyphens) are not part of the text read.
        view is TextView -> listOfNotNull(view.text?.toString()?.replace(Regex("\\p{Cf}"), "")?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickableViews(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { clickableViews(view.getChildAt(it)) }
        view.isClickable && view.isEnabled -> listOf(view)
        else -> emptyList()
    }

    /** The window as the screen shows it, through PixelCopy (Robolectric draws it natively). */
    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, { }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun page(name: String): JsonElement =
        File("stubs/contentserver/data/pages/${name.ifEmpty { "index" }}.json").reader().use(JsonParser::parseReader)

    private fun pageTitle(page: JsonElement): String = page.asJsonObject["metadata"].asJsonObject["title"].asString

    /** The first teaser of the page's content, in document order (the hero module's teasers aside: no mapper turns it into widgets yet). */
    private fun firstTeaserTitle(element: JsonElement): String? = when {
        element.isJsonObject && element.asJsonObject["kind"]?.toString()?.contains("hero-module") == true -> null
        element.isJsonObject && element.asJsonObject.has("articleId") && element.asJsonObject.has("title") ->
            element.asJsonObject["title"].asString
        element.isJsonObject -> element.asJsonObject.entrySet().firstNotNullOfOrNull { firstTeaserTitle(it.value) }
        element.isJsonArray -> element.asJsonArray.firstNotNullOfOrNull { firstTeaserTitle(it) }
        else -> null
    }

    companion object {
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
