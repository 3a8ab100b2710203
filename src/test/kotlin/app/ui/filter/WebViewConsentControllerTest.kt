/*
 * Checks that an embed's WebView stays cleared with its consent view hidden until the consent
 * manager saves consent, then shows the consent view and loads the URL. A SubscriptionState
 * adapter feeds the controller the manager's WebView consent stream. The trampoline scheduler
 * makes each action arrive before the next assertion.
 */
package app.ui.filter

import android.app.Application
import app.widget4.SubscriptionState
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent2.CmpConsentManager
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewConsentControllerTest {

    @Test
    fun embedStaysHiddenUntilConsentIsSaved() {
        val manager = CmpConsentManager(OTPublishersHeadlessSDK(RuntimeEnvironment.getApplication()))
        // The consent manager's WebView stream feeds the controller, as the CMP repository does.
        val cmp = object : SubscriptionState {
            override fun observeSubscription() = manager.getWebViewConsentGivenStream()
            override fun isSubscriptionRequired() = manager.isAllConsentGiven()
        }
        val url = "https://embed.example/poll".toHttpUrl()
        val controller = WebViewConsentController(false, null, Schedulers.trampoline(), url, cmp)
        val actions = controller.actions.test()

        controller.loadWebView(false, null, url)
        // Before any consent, the controller emits only a clear and a hide.
        assertEquals(listOf(ClearWebViewAction, HideConsentAction), actions.values())

        manager.acceptAll()
        // The assertion is made only after syncConsentState, which follows acceptAll.
        manager.syncConsentState()
        // drop(2) skips the two actions from before consent, leaving only those that the saved
        // consent caused.
        assertEquals(
            listOf(ClearWebViewAction, ShowConsentAction, LoadWebViewWithUrlAction(url.toString())),
            actions.values().drop(2),
        )
    }
}
