/*
 * Routes consent events from the shared app event stream to their reactions: an accept-all click
 * dismisses through cmpRepository, a more-info click opens comments, and a redirect turns its
 * reference into a link and navigates there with the current metadata. All subscriptions live in
 * one composite, so the lifecycle order matters: start subscribes, stop clears, and reset clears
 * before subscribing again.
 */
package app.consent5

import app.extensions.addTo
import app.extensions.toLinkTarget
import androidx.annotation.VisibleForTesting
import logging.Logger
import app.net.target.Link
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.consent3.DataWrapperAcceptAllCookiesClickEvent as AcceptAllCookiesClickEvent
import app.consent3.DataWrapperCmpMoreInfoClickEvent as CmpMoreInfoClickEvent
import app.consent3.ConsentEvent as DataWrapperEvent
import app.consent3.DataWrapperRedirectEvent as RedirectEvent
import app.ui.nav.Dismissible
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.events.AppEvent

/**
 * Subscribe to data wrapper events and react accordingly.
 *
 */
class CmpEventHandler(
    private val cmpRepository: Dismissible,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
) : Resettable {
    /**
     * Holds the composite returned by buildSubscriptions; a non-zero size is what marks the
     * handler as already subscribed.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear disposes the subscriptions but keeps the container usable, so a later start can
        // subscribe again.
        disposables.clear()
    }

    override fun reset() {
        // Emptying the container first lets the size guard in subscribeEvents pass; without it
        // reset would only log.
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Guards against a second start without stop, which would otherwise run every reaction
        // twice.
        if (disposables.size() > 0) {
            Logger.log("Unable to subscribe to the events because it has already active subscriptions.")

            return
        }

        buildSubscriptions(events.ofType(DataWrapperEvent::class.java))
            .addTo(disposables)
    }

    @VisibleForTesting
    fun buildSubscriptions(events: Observable<DataWrapperEvent>): Disposable {
        // Local container, returned to the caller and added to the handler's own disposables there.
        val disposables = CompositeDisposable()

        events.ofType(AcceptAllCookiesClickEvent::class.java)
            .subscribe(
                { resetCmp() },
                Logger::e,
            )
            .addTo(disposables)

        events.ofType(CmpMoreInfoClickEvent::class.java)
            .subscribe(
                { openNavigation() },
                Logger::e,
            )
            .addTo(disposables)

        // An error thrown while mapping reaches Logger::e and ends only this redirect subscription
        // until the next reset.
        events.ofType(RedirectEvent::class.java)
            .map { it.reference.toLinkTarget() }
            .subscribe(
                ::goToLink,
                Logger::e,
            )
            .addTo(disposables)

        return disposables
    }

    private fun getMetadata() = metadataProvider.metadata

    private fun resetCmp(): Unit =
        cmpRepository.dismiss()

    private fun openNavigation(): Unit =
        navigationController.openComments()

    /**
     * Metadata is read when each redirect arrives, not when the subscription is built.
     */
    private fun goToLink(link: Link): Unit =
        navigationController.goToLink(link = link, metadata = getMetadata())
}
