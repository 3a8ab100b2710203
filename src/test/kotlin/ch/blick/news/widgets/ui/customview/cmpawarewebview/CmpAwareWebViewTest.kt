/*
 * Checks that CmpAwareWebView, given a WebViewConsentController built for raw HTML, adds a single
 * WebView child with JavaScript enabled. That child must load the HTML through
 * loadDataWithBaseURL. The consent state requires a subscription but never emits, and the
 * scheduler is trampoline, so everything asserted happens synchronously inside setViewModel.
 */
package ch.blick.news.widgets.ui.customview.cmpawarewebview

import android.app.Application
import android.webkit.WebView
import app.ui.filter.WebViewConsentController
import app.widget4.SubscriptionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmpAwareWebViewTest {

    private val consent = object : SubscriptionState {
        // Observable.never() emits nothing and never completes, so the view gets no stream value;
        // only the flag below is available.
        override fun observeSubscription(): Observable<Boolean> = Observable.never()
        override fun isSubscriptionRequired(): Boolean = true
    }

    @Test
    fun embeddedHtmlIsLoadedIntoTheWebViewOnceConsentIsGiven() {
        val html = "<p>Embedded post</p>"
        val controller = WebViewConsentController.Factory(Schedulers.trampoline(), consent)
            .createForHtml(forceWebViewShown = false, htmlCode = html)
        val view = CmpAwareWebView(RuntimeEnvironment.getApplication())

        view.setViewModel(controller)

        assertEquals(1, view.childCount)
        val webView = view.getChildAt(0) as WebView
        assertTrue(webView.settings.javaScriptEnabled)
        // Robolectric's shadow keeps the last loadDataWithBaseURL call, and its data must equal
        // the HTML string unchanged.
        assertEquals(html, shadowOf(webView).lastLoadDataWithBaseURL.data)
    }
}
