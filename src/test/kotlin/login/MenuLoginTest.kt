package login

import org.junit.ClassRule
import start.ServerRule
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import ch.blick.news.fr.R
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import io.piano.android.composer.Composer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppRun
import timber.log.Timber
import java.util.Date

/**
 * Sign-in from the menu: a reader who is not signed in taps the user image, or asks to restore the
 * subscriptions bought (which needs the account), and the app starts the sign-in provider's login
 * page in the browser, with the app's login parameters.
 */
@RunWith(RobolectricTestRunner::class)
class MenuLoginTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    /** The menu of the app as it starts, with a browser on the phone for the sign-in page. */
    private fun openMenu() {
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")
    }

    @Test
    fun userImageAndRestoreOfASignedOutReaderOpenTheSignInPage() {
        openMenu()
        assertSignInPage(R.id.menu_user_image)
        assertSignInPage(R.id.menu_settings_item_restore_subscriptions_text)
    }

    /**
     * The sign-in provider answers the page with a user's credentials (handed to the callback the app gave it): the app's
     * sign-in chain ends with the user's Piano token on the composer and the session cookie in the web view.
     */
    @Test
    fun signInFromTheMenuGivesThePianoTokenAndTheSessionCookie() {
        openMenu()
        assertSignInPage(R.id.menu_user_image)
        // The sign-in page is the provider's, in the browser: the run does not open it.
        shadowOf(run.top).nextStartedActivityForResult
        val manager = WebAuthProvider::class.java.getMethod("getManagerInstance\$auth0_release").invoke(null)!!
        @Suppress("UNCHECKED_CAST")
        val provider = manager.javaClass.getDeclaredField("callback").apply { isAccessible = true }.get(manager) as Callback<Credentials, AuthenticationException>
        // The app's build logs to its crash reporter only: the run reads its log in logcat.
        val logcat = Timber.DebugTree().also(Timber::plant)
        provider.onSuccess(Credentials("id-token", "access-claire", "Bearer", "refresh-token", Date(System.currentTimeMillis() + 3_600_000), "openid profile email"))
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && ShadowLog.getLogs().none { it.msg.startsWith("Login ") }) run.step()
        Timber.uproot(logcat)

        assertEquals(listOf("Login SUCCESS"), ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Login ") }.distinct())
        assertEquals("piano-claire", Composer::class.java.getDeclaredField("userToken").apply { isAccessible = true }.get(Composer.getInstance()))
        assertTrue(CookieManager.getInstance().getCookie("https://127.0.0.1").orEmpty().contains("user_session=access-claire"))
    }

    private fun assertSignInPage(viewId: Int) {
        val app = RuntimeEnvironment.getApplication()
        run.top.findViewById<View>(viewId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val signIn = shadowOf(run.top).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, signIn.component?.className)
        val page = signIn.getParcelableExtra<Uri>(AuthenticationActivity.EXTRA_AUTHORIZE_URI)!!
        assertEquals("/authorize", page.path)
        assertEquals(app.packageName, page.getQueryParameter("client_id"))
        assertEquals("fr", page.getQueryParameter("lang"))
        assertEquals("email_only", page.getQueryParameter("login_case"))
        assertNotNull(page.getQueryParameter("gacid"))
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
