/*
 * Tests InAppBrowserViewModel with a no-op navigator and tracker and a trampoline scheduler. Bound
 * events are handled synchronously, so the test observers see the values in order.
 */
package app.inappbrowser

import app.analytics2.TrackEventListener
import app.links.LinkNavigator
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Test
import webview.events.LoginEvent
import webview.events.TrackEvent
import webview.events.WebViewEvent

class InAppBrowserViewModelTest {

    private val navigator = object : LinkNavigator {
        override fun onDismiss() {}
        override fun openLink(link: Link) {}
    }
    private val tracker = object : TrackEventListener {
        override fun onTrackEvent(trackEvent: TrackEvent) {}
    }

    @Test
    fun startsOnItsUrlAndSendsWebLoginToTheLoginScreen() {
        val viewModel = InAppBrowserViewModel("app", navigator, tracker, Schedulers.trampoline(), "https://www.example.org/abo")
        // Both observers subscribe before loadStartUrl, so the start action and the title are not
        // missed.
        val actions = viewModel.actions.test()
        val title = viewModel.title.test()

        viewModel.loadStartUrl()
        viewModel.bindEvents(Observable.just<WebViewEvent>(LoginEvent("paywall", "browser")))

        // The title is the start URL's host without its www prefix.
        title.assertValue("example.org")
        // The start action comes first, then the login action carries the event's two values.
        actions.assertValues(StartWebViewAction(url = "https://www.example.org/abo"), GoToLoginAction("paywall", "browser"))
    }
}
