/*
 * Turns scoreboard UI events from a shared event stream into analytics calls and page navigation.
 * The start method subscribes once: it keeps only the linked-event type, and createSubscriptions
 * splits that stream by event class. Each branch may record a tracker call and may open a Link
 * through the navigator. All subscriptions sit in one composite disposable, which stop clears and
 * reset clears and rebuilds. Trackers are injected lazily through Koin, and every tracker and
 * navigation call reads the current metadata at event time.
 */
package app.scoreboard

import app.analytics4.ScoreboardLinkTracker
import app.analytics4.SportTipTracker
import app.analytics4.StreamingPartnerTracker
import androidx.annotation.VisibleForTesting
import app.events.AppEvent
import app.extensions.addTo
import app.extensions.toLinkTarget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.net.target.Link
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import org.koin.java.KoinJavaComponent.inject
import scoreboard.link.ScoreboardEvent
import scoreboard.link.ScoreboardTapEvent
import scoreboard.link.ScoreboardTitleEvent
import scoreboard.link.ScoreboardLinkEvent as RennoBexEvent
import scoreboard.link.RennoBexLinkClickEvent
import scoreboard.link.StreamingClickEvent
import timber.log.Timber

class ScoreboardPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    private val disposables = CompositeDisposable()
    private val sportsTracker: SportTipTracker by inject(SportTipTracker::class.java)
    private val linkTracker: ScoreboardLinkTracker by inject(ScoreboardLinkTracker::class.java)
    private val streamingTracker: StreamingPartnerTracker by inject(StreamingPartnerTracker::class.java)

    /**
     * A getter, not a stored value, so each tracking or navigation call sees whatever metadata the
     * holder has at that moment.
     */
    private val metadata get() = metadataProvider.metadata

    private fun subscribeEvents() {
        // createSubscriptions returns one composite, so a live subscription leaves size at 1; a
        // second start without stop logs and returns instead of doubling every tracker and
        // navigation call.
        if (disposables.size() > 0) {
            Timber.e(
                "Unable to subscribe to the events because it has already active subscriptions."
            )
            return
        }

        createSubscriptions(
            events
                .ofType(RennoBexEvent::class.java)
        ).addTo(disposables)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun trackLinkClick(linkText: String?) {
        linkTracker.trackLinkClick(linkText, metadata)
    }

    private fun trackSportsStart() {
        sportsTracker.trackClick(metadata)
    }

    private fun trackSportsEnd() {
        sportsTracker.trackImpression(metadata)
    }

    private fun trackStreamingPartnerClickEvent(link: Link) {
        streamingTracker.trackClick(link, metadata)
    }

    private fun trackStreamingPartnerImpressionEvent(link: Link) {
        streamingTracker.trackImpression(link, metadata)
    }

    @VisibleForTesting
    internal fun createSubscriptions(events: Observable<RennoBexEvent>): Disposable {

        val subscriptions = CompositeDisposable()
        // Each branch logs its error here; under RxJava rules a branch that errors then stops
        // emitting until stop and start, or reset, build new subscriptions.
        val logTree = Timber.Forest

        events.ofType(RennoBexLinkClickEvent::class.java)
            .doOnNext {
                // Tracking runs before the null-link filter, so a click on an item without a link
                // is still recorded but navigates nowhere.
                trackLinkClick(it.linkText)
            }
            .filter { it.viewModel.model.link != null }
            .map { it.viewModel.model.link!!.href.toLinkTarget() }
            .subscribe(
                { goToLink(it) },
                { logTree.e(it) },
            )
            .addTo(subscriptions)

        // Unlike link clicks, tracking here follows the filter, so only clicks whose widget has a
        // streaming model are recorded.
        events.ofType(StreamingClickEvent::class.java)
            .filter { it.currentWidget.model.streaming != null }
            .map { it.currentWidget.model.streaming!!.link }
            .doOnNext { trackStreamingPartnerClickEvent(it) }
            .subscribe(
                { goToLink(it) },
                { logTree.e(it) },
            )
            .addTo(subscriptions)

        // distinct keeps its key set for the life of the subscription: two title events with the
        // same link title, or both linkless with the same matchId, yield one impression.
        events.ofType(ScoreboardTitleEvent::class.java)
            .distinct { it.currentWidget.model.link?.title ?: it.currentWidget.model.matchId }
            .filter { it.currentWidget.model.streaming != null }
            .map { it.currentWidget.model.streaming!!.link }
            .subscribe(
                { trackStreamingPartnerImpressionEvent(it) },
                { logTree.e(it) },
            )
            .addTo(subscriptions)

        events.ofType(ScoreboardTapEvent::class.java)
            .filter { it.currentWidget.model.lanvaRaModel != null }
            .map { it.currentWidget.model.lanvaRaModel!!.link }
            .doOnNext { trackSportsStart() }
            .subscribe(
                { goToLink(it) },
                { logTree.e(it) },
            )
            .addTo(subscriptions)

        // Same distinct key as the title branch, so each first-seen widget records one impression
        // through the sports tracker.
        events.ofType(ScoreboardEvent::class.java)
            .distinct { it.currentWidget.model.link?.title ?: it.currentWidget.model.matchId }
            .subscribe(
                { trackSportsEnd() },
                { logTree.e(it) },
            )
            .addTo(subscriptions)

        return subscriptions
    }

    override fun start() {
        subscribeEvents()
    }

    override fun stop() {
        // clear disposes the subscriptions but keeps the composite usable, so a later start can
        // add to it again; dispose would make it reject new additions.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first drops size to 0 so the guard lets the fresh subscription through, which
        // also starts the distinct key sets empty.
        disposables.clear()
        subscribeEvents()
    }
}
