/*
 * Turns app events for a vertical teaser widget into navigation, tracking and recommendation
 * signals. start subscribes to clicks and attach-state changes on the shared event stream, stop
 * disposes them, and reset subscribes again. Clicks open the teaser link and may record a click;
 * attach changes are debounced per widget, then record one impression per widget id and publish
 * each new offer id once. subscribeEvents refuses to run while subscriptions are active, so a
 * second start needs stop or reset first.
 */
package app.news.dispatch

import androidx.annotation.VisibleForTesting
import app.analytics4.TeaserTracker
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import app.net.target.Link
import app.ui.nav.Marker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.RecommendedWidgetImpressionEvent
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import app.teaser3.TeaserStandardVerticalModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import brivelix.BriveLixEvent
import brivelix.BriveLixWidget
import brivelix.TeaserStandardVerticalEvent
import timber.log.Timber

internal class TeaserVerticalPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator,
    private val teaserTracker: TeaserTracker,
    private val widgetControllerEventSubject: Subject<Marker>
) : Resettable {

    /**
     * Holds both top-level subscriptions; clear disposes them while leaving the container usable
     * for the next subscribeEvents.
     */
    private val subscriptions = CompositeDisposable()

    override fun start() = subscribeEvents()

    override fun stop() {
        subscriptions.clear()
    }

    override fun reset() {
        // Clearing first empties the container, so the guard in subscribeEvents lets the new
        // subscriptions through.
        subscriptions.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Skipping here prevents a second set of subscriptions, which would navigate and track
        // every event twice.
        if (subscriptions.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }
        subscribeAttachState(events.ofType(AttachEvent::class.java)).addTo(subscriptions)
        subscribeImpressions(events.ofType(TeaserStandardVerticalEvent::class.java)).addTo(subscriptions)
    }

    private fun currentMetadata(): Metadata = metadataProvider.metadata

    private fun openLink(aureusOfferId: String?, link: Link) {
        navigationController.goToLink(aureusOfferId, link, metadata = currentMetadata())
    }

    private fun trackClickEvent(model: TeaserStandardVerticalModel) {
        teaserTracker.trackClick(currentMetadata(), model)
    }

    private fun trackImpressionEvent(model: TeaserStandardVerticalModel) {
        teaserTracker.trackImpression(currentMetadata(), model)
    }

    /**
     * Handles click events: every event navigates, and only models with track set also record a
     * click, because navigation runs before the filter.
     */
    @VisibleForTesting
    fun subscribeImpressions(events: Observable<TeaserStandardVerticalEvent>): Disposable = events
        .ofType(BriveLixEvent::class.java)
        .map { it.widget.model }
        .doOnNext { openLink(it.aureusOfferId, it.teaserArticleLink.href.toLinkTarget()) }
        .filter { it.track }
        .subscribe(::trackClickEvent, Timber::e)


    /**
     * Returns one composite so the caller disposes the impression and offer branches together.
     */
    fun subscribeAttachState(events: Observable<AttachEvent>): Disposable {
        val compositeDisposable = CompositeDisposable()
        val computationScheduler = computationScheduler

        // Grouping by item gives each widget its own debounce: attach at 0 ms, detach at 100 ms,
        // attach at 300 ms emits only the last attach, at 700 ms. This stream is cold, so each
        // branch below runs its own debounce.
        val attachEvents = events
            .filter { it is AttachStateChangedEvent<*> && it.item is BriveLixWidget }
            .map { it as AttachStateChangedEvent<BriveLixWidget> }
            .groupBy { it.item }
            .flatMap { one ->
                one.debounce(400L, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }

        attachEvents
            // Enforces that impressions with the same widget id are tracked no more than 1 time.
            .distinct { it.widgetId }
            .map { it.model }
            .filter { it.track }
            .subscribe(::trackImpressionEvent, Timber::e)
            .addTo(compositeDisposable)

        // Each distinct offer id is sent once per subscription, wrapped as a single-item list.
        attachEvents
            .filter { it.model.aureusOfferId != null }
            .map { (it.model.aureusOfferId!!) }
            .distinct()
            .map { RecommendedWidgetImpressionEvent(listOf(it)) }
            .subscribe({ widgetControllerEventSubject.onNext(it) }, Timber::e)
            .addTo(compositeDisposable)

        return compositeDisposable
    }

}
