package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.LorronoAds
import app.ads.sdk.LorronoAdSdk
import app.consent.prefs.ConsentPreferences
import ch.blick.news.news.container.ui.NewsContainerActivity
import ch.blick.news.news.container.ui.PageReference
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import timber.log.Timber

/** The app as a phone runs it: the launcher activity and the activities it starts, on the content server stand-in. Tests share it. */
class AppRun {

    private class Screen(val controller: ActivityController<out Activity>, val startIntent: Intent)

    private val stack = mutableListOf<Screen>()

    init {
        startSingletonsOver()
    }

    /**
     * Robolectric gives each test a new Application but keeps static state across test classes. The ad SDK and its consent
     * preferences set themselves up once per process (later calls are ignored), so they would keep an earlier test's
     * Application, preferences (its consent string, cached ad config, welcome ad blocker) and server: with a new Application
     * (a new process) they start over, and the app's start sets them up again. A second run on the same Application is
     * the next start in the same process: they stay.
     */
    private fun startSingletonsOver() {
        val app = RuntimeEnvironment.getApplication()
        if (singletonsApp?.get() === app) return
        singletonsApp = java.lang.ref.WeakReference(app)
        listOf(LorronoAds, LorronoAdSdk, ConsentPreferences).forEach { single ->
            single.javaClass.declaredFields.filter { !java.lang.reflect.Modifier.isFinal(it.modifiers) }.forEach {
                it.isAccessible = true
                it.set(single, if (it.type == Boolean::class.javaPrimitiveType) false else null)
            }
        }
    }

    private companion object {
        /** The Application the singletons last started over for. */
        var singletonsApp: java.lang.ref.WeakReference<android.app.Application>? = null
    }

    /** The activity on top. */
    val top: Activity get() = stack.last().controller.get()

    fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString()?.replace(Regex("\\p{Cf}"), "") == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    fun showsPage(path: String?) {
        ShadowLog.stream = System.out
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        val expected = if (path == null) firstTeaserTitle(page("index")) else pageTitle(page(path.trim('/')))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        path?.let { launch.putExtra("arg_initial_page_information", PageReference(PageReference.Source.DEEP_LINK, it)) }
        open(launch)
        waitUntilShown(expected, path)
    }

    fun waitUntilShown(expected: String?, label: String?) {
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

    /** Whether [step] clicks through onboarding; a walk that taps its buttons itself turns it off. */
    var clicksThroughOnboarding = true

    /** Idles the main thread, follows a started activity, hands a finished one's result back, clicks through onboarding. */
    fun step() {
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
        if (clicksThroughOnboarding && top.javaClass.simpleName.startsWith("Onboarding")) clickableViews(top.window.decorView).lastOrNull()?.performClick()
    }

    /** The user declines the runtime permissions that the screen asks for, as a first run without them. */
    private fun answerPermissions(activity: Activity, request: Intent) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
    }

    fun open(intent: Intent) {
        val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        stack.lastOrNull()?.controller?.pause()
        stack += Screen(Robolectric.buildActivity(type, intent).setup(), intent)
    }

    /** Recreates the activity on top, as a configuration change does; its view models stay. */
    fun recreate() {
        stack.last().controller.recreate()
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Formatting marks (the title formatter's direction marks around hyphens) are not part of the text read.
        view is TextView -> listOfNotNull(view.text?.toString()?.replace(Regex("\\p{Cf}"), "")?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view with [id] once the screen on top shows it. */
    fun waitFor(id: Int): View {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            top.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            step()
        }
        error("${top.resources.getResourceEntryName(id)} not shown on ${top.javaClass.simpleName}: ${visibleTexts(top.window.decorView)}")
    }

    /**
     * A finger's tap at the middle of [view], sent to its window as the screen sends it: fails when the view is 0 px,
     * lies off its window, or another view takes the tap. With [lift] false the finger slides off (the tap is cancelled):
     * the view is only tried.
     */
    fun touch(view: View, lift: Boolean = true) {
        val name = "${view.javaClass.simpleName} ${if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""} on ${top.javaClass.simpleName}"
        val root = view.rootView
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        assertTrue("$name is ${view.width}x${view.height} px", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name at ($x, $y) is off its ${root.width}x${root.height} window", x < root.width && y < root.height && x >= 0 && y >= 0)
        var reached = false
        view.setOnTouchListener { _, _ -> reached = true; false }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, if (lift) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        view.setOnTouchListener(null)
        assertTrue("a tap on the middle of $name, at ($x, $y), does not reach it", reached)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tries each control that the screen on top shows outside its lists, as [touch] does without lifting the finger. */
    fun triesControls(root: View = top.window.decorView) {
        fun controls(view: View, seen: android.graphics.Rect?): List<View> {
            val middle = IntArray(2).also(view::getLocationInWindow).let { Pair(it[0] + view.width / 2, it[1] + view.height / 2) }
            return when {
                !view.isShown || view is androidx.recyclerview.widget.RecyclerView || view is android.widget.AdapterView<*> -> emptyList()
                // In a scrolled view, only what it shows now.
                seen != null && !seen.contains(middle.first, middle.second) -> emptyList()
                view.isClickable && view.isEnabled -> listOf(view)
                view is ViewGroup -> {
                    val scrolled = (view is android.widget.ScrollView || view is androidx.core.widget.NestedScrollView || view is android.widget.HorizontalScrollView)
                    val shown = if (scrolled) IntArray(2).also(view::getLocationInWindow).let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } else seen
                    (0 until view.childCount).flatMap { controls(view.getChildAt(it), shown) }
                }
                else -> emptyList()
            }
        }
        controls(root, null).forEach { touch(it, lift = false) }
    }

    fun clickableViews(view: View): List<View> = when {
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

    fun page(name: String): JsonElement =
        File("stubs/contentserver/data/pages/${name.ifEmpty { "index" }}.json").reader().use(JsonParser::parseReader)

    private fun pageTitle(page: JsonElement): String = page.asJsonObject["metadata"].asJsonObject["title"].asString

    /** The first teaser of the page's content, in document order. */
    fun firstTeaserTitle(element: JsonElement): String? = when {
        element.isJsonObject && element.asJsonObject.has("articleId") && element.asJsonObject.has("title") ->
            element.asJsonObject["title"].asString
        element.isJsonObject -> element.asJsonObject.entrySet().firstNotNullOfOrNull { firstTeaserTitle(it.value) }
        element.isJsonArray -> element.asJsonArray.firstNotNullOfOrNull { firstTeaserTitle(it) }
        else -> null
    }

    /** Scrolls the screen's lists down until a view showing [text] is on screen; prints the screen as [waitUntilShown] does. */
    fun scrollUntilShown(text: String, label: String? = null): View =
        scrollUntil { textView(top.window.decorView, text) }.also { waitUntilShown(text, label) }

    /** Scrolls the screen's lists down, as a user reading on, until [find] gives a view that is on screen. */
    fun scrollUntil(find: () -> View?): View {
        repeat(60) {
            find()?.takeIf { it.isShown }?.let { return it }
            recyclerViews(top.window.decorView).forEach { it.scrollBy(0, 400) }
            step()
        }
        error("not shown: ${visibleTexts(top.window.decorView)}")
    }

    private fun recyclerViews(view: View): List<androidx.recyclerview.widget.RecyclerView> = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
