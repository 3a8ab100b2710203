package login

import org.junit.ClassRule
import start.ServerRule
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import ch.blick.news.fr.R
import com.auth0.android.provider.AuthenticationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRun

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

    @Test
    fun userImageAndRestoreOfASignedOutReaderOpenTheSignInPage() {
        val app = RuntimeEnvironment.getApplication()
        // A browser on the phone, for the sign-in page.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        run.showsPage(null)
        run.top.findViewById<View>(R.id.item_bottom_navigation_menu)!!.performClick()
        run.waitUntilShown("Dossier climat", "menu")

        assertSignInPage(R.id.menu_user_image)
        assertSignInPage(R.id.menu_settings_item_restore_subscriptions_text)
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
