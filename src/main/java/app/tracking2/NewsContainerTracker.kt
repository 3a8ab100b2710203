/*
 * Forwards navigation events from a shared event stream to analytics. External-link events go to
 * the outbound link tracker. Path events that pass the source filter go to the offer-selected
 * action. Both subscriptions live in one CompositeDisposable until dispose is called, and errors
 * are passed to Logger::e.
 */
package app.tracking2

import app.analytics4.OutboundLinkTracker
import app.extensions.addTo
import logging.Logger
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.container.ui.NavigatedToExternalLinkEvent
import ch.blick.news.news.container.ui.NavigatedToPathEvent
import ch.blick.news.news.container.ui.PageReference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NewsContainerTracker(
    private val computationScheduler: Scheduler,
    private val events: Observable<Any>,
    private val newsTracker: AnalyticsActions,
    private val outboundUrlTracker: OutboundLinkTracker
) {

    private val disposables = CompositeDisposable()

    /**
     * This is the entry point that moves event handling onto the computation scheduler before
     * wiring up both subscriptions.
     */
    fun subscribeOnComputationScheduler() {
        val observable = events.observeOn(computationScheduler)

        subscribeToNewsContainerEvents(observable)
    }

    /**
     * Once a CompositeDisposable is disposed, it also disposes any subscription added to it later,
     * so this tracker cannot be restarted.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * This counts only clicks made after the first load that did not arrive from a deep link, a
     * push notification or a shared bite.
     */
    fun shouldTrackKropkaContentClick(event: NavigatedToPathEvent) =
            !event.isInitialLoad &&
                    event.source != PageReference.Source.DEEP_LINK &&
                    event.source != PageReference.Source.PUSH_NOTIFICATION &&
                    event.source != PageReference.Source.SHARED_BITE

    /**
     * Calling this directly skips the scheduler switch. Each call adds two more subscriptions, so
     * repeated calls track every event more than once.
     */
    fun subscribeToNewsContainerEvents(events: Observable<Any>) {
        events.ofType(NavigatedToExternalLinkEvent::class.java)
                .subscribe({
                    outboundUrlTracker.trackOutboundLink(
                            it.httpUrl,
                            it.source == PageReference.Source.TEXT_BOX_WIDGET,
                            it.metadata)
                }, Logger::e).apply {
                    addTo(disposables)
                }

        events.ofType(NavigatedToPathEvent::class.java)
                .filter(this::shouldTrackKropkaContentClick)
                .subscribe({
                    newsTracker.onOfferSelected(it.aureusOfferId, it.path, it.linkText)
                }, Logger::e)
                .apply {
                    addTo(disposables)
                }
    }
}
