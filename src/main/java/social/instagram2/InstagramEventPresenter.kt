/*
 * Turns Instagram embed events from the shared app event stream into actions: dismissing the
 * consent prompt, opening comments, or navigating to a link. start and reset both go through
 * subscribe, which narrows the stream to SocialInstagramEvent and keeps the combined disposable in
 * subscriptions, while stop clears it. Because subscribe bails out while subscriptions is
 * non-empty, reset has to clear before it subscribes again.
 */
package social.instagram2

import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import social.instagram.SocialInstagramAcceptAllCookiesClickEvent
import social.instagram.SocialInstagramCmpMoreInfoClickEvent
import social.instagram.SocialInstagramEvent
import social.instagram.SocialInstagramRedirectEvent
import timber.log.Timber

class InstagramEventPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val subscriptions = CompositeDisposable()

    override fun start() {
        subscribe()
    }

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        subscriptions.clear()
        subscribe()
    }

    private fun subscribe() {
        // Guards against double subscription; clear disposes the held subscriptions but leaves the
        // container reusable, so after stop or reset its size is zero and subscribing works again.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        subscribeToEvents(events.ofType(SocialInstagramEvent::class.java))
            .addTo(subscriptions)
    }

    /**
     * Read through the provider on every access, so a redirect uses whatever metadata is current
     * when it happens.
     */
    private val metadata: Metadata get() = metadataProvider.metadata

    /**
     * Each event type gets its own subscription inside the one returned CompositeDisposable; an
     * error is logged and ends only the subscription it arrives on.
     */
    fun subscribeToEvents(events: Observable<SocialInstagramEvent>): Disposable = CompositeDisposable().apply {
        events.ofType(SocialInstagramAcceptAllCookiesClickEvent::class.java)
            .subscribe({ dismissCmp() }, Timber::e)
            .addTo(this)

        events.ofType(SocialInstagramCmpMoreInfoClickEvent::class.java)
            .subscribe({ navigateBack() }, Timber::e)
            .addTo(this)

        events.ofType(SocialInstagramRedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(::goToLink, Timber::e)
            .addTo(this)
    }

    private fun dismissCmp() = cmpRepository.dismiss()
    private fun navigateBack() = navigationController.openComments()

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata)
}
