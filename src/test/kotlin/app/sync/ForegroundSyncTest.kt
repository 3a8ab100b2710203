package app.sync

import org.junit.ClassRule
import start.ServerRule
import android.app.Activity
import android.os.Looper
import android.webkit.CookieManager
import androidx.startup.InitializationProvider
import app.cookies.CookiePreferences
import app.cookies.CookieRepository
import buildinfo.Configuration
import okhttp3.Cookie
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The process coming to the foreground runs the app's sync (SyncManager, started by the Application, hears the process
// lifecycle through AppLifecycleObserver): the stored user session cookie reaches the WebView's cookie manager.
@RunWith(RobolectricTestRunner::class)
class ForegroundSyncTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun processForegroundInjectsTheStoredSessionCookieIntoWebViews() {
        val koin = startApp()
        val name = koin.get<Configuration>().networking.userSessionCookieName
        koin.get<CookieRepository>().saveCookie(
            Cookie.Builder().name(name).value("s3ss10n").domain("news-site.example").path("/").build()
        )
        assertWebViewsGetTheSessionCookie(name)
    }

    @Test
    fun aSessionCookieStoredWithAFieldOfAnotherVersionStillReachesWebViews() {
        val koin = startApp()
        val name = koin.get<Configuration>().networking.userSessionCookieName
        // Stored as CookieRepository stores it, with one more field ("sameSite") that this version does not read.
        koin.get<CookiePreferences>().put(
            "https://news-site.example/|$name",
            """{"domain":"news-site.example","hostOnly":false,"httpOnly":false,"name":"$name","path":"/","sameSite":"Lax","secure":false,"value":"s3ss10n"}"""
        )
        assertWebViewsGetTheSessionCookie(name)
    }

    /** As the platform does at process start, the manifest's androidx.startup provider runs its initializers. */
    private fun startApp(): Koin {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ch.blick.news.fr.androidx-startup")
        return GlobalContext.get()
    }

    /** An activity comes to the foreground; the stored session cookie reaches the WebViews' cookie manager. */
    private fun assertWebViewsGetTheSessionCookie(name: String) {
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.buildActivity(Activity::class.java).setup()

        var cookies: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (cookies == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            cookies = CookieManager.getInstance().getCookie("https://news-site.example/")
            Thread.sleep(20)
        }
        assertTrue("cookies: $cookies", cookies.orEmpty().contains("$name=s3ss10n"))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
