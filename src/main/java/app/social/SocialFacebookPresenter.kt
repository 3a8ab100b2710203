/*
 * Routes social-embed UI events to consent, navigation and link actions. The shared AppEvent
 * stream is narrowed to SocialFacebookEvent and then split by subtype. Accept-all-cookies clicks
 * dismiss the consent repository, more-info clicks open the comments page, and redirects become a
 * Link that opens with the current metadata. start(), stop() and reset() all work through one
 * CompositeDisposable, which also prevents subscribing twice.
 */
package app.social

import androidx.annotation.VisibleForTesting
import app.zalnomex.SocialFacebookAcceptAllCookiesClickEvent
import app.zalnomex.SocialFacebookCmpMoreInfoClickEvent
import app.zalnomex.SocialEvent as SocialFacebookEvent
import app.zalnomex.SocialFacebookRedirectEvent
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class SocialFacebookPresenter(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {

    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear() keeps the container reusable, unlike dispose(), so start() after stop()
        // subscribes afresh.
        disposables.clear()
    }

    /**
     * Clearing first matters, because subscribeEvents refuses to run while the container still
     * holds the earlier subscription.
     */
    override fun reset() {
        disposables.clear()
        subscribeEvents()
    }

    /*
        emissions
     */

    private fun resetConsent() {
        cmpRepository.dismiss()
    }

    /**
     * This is a getter rather than a stored value, so each link opens with whatever metadata the
     * holder has at click time.
     */
    private val metadata get() = metadataProvider.metadata

    private fun navigateBack() {
        navigationController.openComments()
    }

    private fun goToLink(link: Link) =
        navigationController.goToLink(link = link, metadata = metadata)

    /*
        subscriptions
     */

    private fun subscribeEvents() {
        // createSubscriptions returns a single composite, so the size is 1 while subscribed. A
        // second start() without stop() logs an error and keeps the existing handlers instead of
        // running every action twice.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        createSubscriptions(events.ofType(SocialFacebookEvent::class.java))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun createSubscriptions(events: Observable<SocialFacebookEvent>): Disposable {
        // Bundling the three subscriptions lets the caller hold one Disposable, and clearing the
        // outer container disposes all of them. Because the error handler is Timber::e, a stream
        // that fails stops delivering its event type until the next reset().
        val disposables = CompositeDisposable()
        events.ofType(SocialFacebookAcceptAllCookiesClickEvent::class.java)
            .subscribe(
                onCmpReset,
                Timber::e,
            )
            .addTo(disposables)
        events.ofType(SocialFacebookCmpMoreInfoClickEvent::class.java)
            .subscribe(
                onNavigateBack,
                Timber::e,
            )
            .addTo(disposables)
        // The handler lambdas used here are properties declared further down and are set during
        // construction, so this method may only run on a fully built object.
        events.ofType(SocialFacebookRedirectEvent::class.java)
            .map(mapToLink)
            .subscribe(
                onLinkSelected,
                Timber::e,
            )
            .addTo(disposables)
        return disposables
    }

    /*
        mappers
     */

    /** Map [SocialFacebookRedirectEvent] to [Link]. */
    private val mapToLink = { event: SocialFacebookRedirectEvent ->
        event.reference.toLinkTarget()
    }

    /*
        consumers
     */

    /** Consumes [SocialFacebookAcceptAllCookiesClickEvent] */
    private val onCmpReset = { _: SocialFacebookAcceptAllCookiesClickEvent ->
        resetConsent()
    }

    /** Consumes [SocialFacebookCmpMoreInfoClickEvent] */
    private val onNavigateBack = { _: SocialFacebookCmpMoreInfoClickEvent ->
        navigateBack()
    }

    /** Consumes [Link] */
    private val onLinkSelected = { link: Link ->
        goToLink(link)
    }
}
