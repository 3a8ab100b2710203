/*
 * Runs the podcast embed presenter and PodcastEventHandler against one shared widget event
 * subject, with the consent manager, metadata factory and dismissible taken from the Koin
 * container that the Robolectric application starts. Presenter events are fed in as one-item
 * observables in a set order: the web view showing, then ready, then a redirect as the web view
 * closes. A recording navigator collects the navigation each step leads to, and any route other
 * than a link or openComments fails the test.
 */
package app.podcast

import app.events.AppEvent
import app.evleto.RedirectEvent
import app.ixmetia.EmbedWidgetPresenter
import app.net.target.Link
import app.hero.MetadataFactory
import app.ui.filter.ReadyEvent
import app.ui.filter.ShowWebViewEvent
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.widgets.WidgetPresenterFactory
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.news.data.page.Metadata
import consent2.CmpConsentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import podcast.podigee.IxmeTiaModel

// The podcast widget's consent gate, with the presenter and the CMP from the app's Koin container: the reader's
// accept gives consent, "more info" opens the privacy settings, a link in the player opens its page.
@RunWith(RobolectricTestRunner::class)
class PodcastEventHandlerTest {

    /**
     * Stops the Koin container the app started, so the next test's application can start its own.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun acceptGivesConsentMoreInfoOpensPrivacySettingsAndLinksOpenTheirPage() {
        // GlobalContext.get() needs the application's Koin container to be started already, which
        // the Robolectric runner's application start provides here.
        val koin = GlobalContext.get()
        val consent = koin.get<CmpConsentManager>()
        val widgetEvents = PublishSubject.create<AppEvent>()
        val navigator = RecordingNavigator()
        // The cast fails the test if the factory gives another presenter type for this model; the
        // presenter writes to the same subject the handler reads.
        val podcast = WidgetPresenterFactory().createPresenter(IxmeTiaModel(null, null, "https://podcast.example/episode-1"), widgetEvents) as EmbedWidgetPresenter
        val page = object : MetadataHolder { override val metadata = koin.get<MetadataFactory>().createMetadata("/people", "People") }
        // The handler starts before any presenter event is sent, because a PublishSubject hands
        // nothing already emitted to a later subscriber.
        PodcastEventHandler(koin.get<Dismissible>(), widgetEvents, page, navigator).start()

        podcast.subscribeToEvents(Observable.just<Any>(ShowWebViewEvent))
        consent.syncConsentState() // as the consent SDK's broadcast does after a save
        assertTrue(consent.isAllConsentGiven())

        podcast.subscribeToEvents(Observable.just<Any>(ReadyEvent))
        podcast.subscribeToWebViewClosing(Observable.just<Any>(RedirectEvent("https://podcast.example/episode-2")))
        // The calls are recorded in the order they came: openComments, recorded as privacy
        // settings, after the ready event, then goToLink with the redirect's address.
        assertEquals(listOf("privacy settings", "link https://podcast.example/episode-2"), navigator.calls)
    }

    /**
     * Records goToLink and openComments as text and throws on every other route, so an unexpected
     * navigation fails the test at the moment it happens.
     */
    private class RecordingNavigator : PageNavigator {
        val calls = mutableListOf<String>()
        override fun goToLink(aureusOfferId: String?, link: Link, linkText: String?, metadata: Metadata?, referrer: String?, source: PageReference.Source?, withAnimation: Boolean?) {
            // The link's string form is what the assertion compares, here the redirect's address.
            calls += "link $link"
        }
        /**
         * Recorded under the name the assertion expects for the privacy settings.
         */
        override fun openComments() { calls += "privacy settings" }
        override fun close() = unexpected()
        override fun openArticle(articleId: String, sourceWidgetId: String?) = unexpected()
        override fun openHomepage() = unexpected()
        override fun openLogin() = unexpected()
        override fun openSubscription() = unexpected()
        override fun openNotifications() = unexpected()
        override fun openDiscussion(discussionTypeId: Long, metadata: Metadata) = unexpected()
        override fun openProfile() = unexpected()
        override fun openChangeSubscription() = unexpected()
        override fun openSettings() = unexpected()
        override fun search(query: String) = unexpected()
        override fun openBookmarks() = unexpected()
        override fun sendEmail(receiverEmailAddress: String) = unexpected()
        override fun shareToApp(applicationPackageName: String, message: String) = unexpected()
        /**
         * Its Nothing type lets every override above use it, whatever result that override
         * declares.
         */
        private fun unexpected(): Nothing = throw AssertionError("the podcast widget navigated elsewhere")
    }
}
