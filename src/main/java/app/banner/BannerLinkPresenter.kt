package app.banner

import app.analytics4.SportTipTracker
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import app.di.koin.KoinServiceLocator
import app.events.AppEvent
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.GroupedObservable
import java.util.concurrent.TimeUnit
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.lanvara.LanvaRaEvent
import app.lanvara.BannerClickEvent
import app.lanvara.LanvaRaViewModel
import timber.log.Timber

/**
 * Turns the shared app event stream into banner tracking and navigation: start subscribes, stop
 * clears the subscriptions, and reset does both in turn.
 */
class BannerLinkPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    /**
     * Holds the two stream subscriptions; its size also serves as the guard against subscribing
     * twice, and clear leaves it reusable for a later start.
     */
    private val disposables = CompositeDisposable()
    /**
     * Resolved through Koin only on the first tracking call, not at construction.
     */
    private val tracker: Lazy<SportTipTracker> = KoinServiceLocator.inject(SportTipTracker::class.java)

    override fun start() {
        subscribeToEvents()
    }

    override fun stop() {
        disposables.clear()
    }

    override fun reset() {
        // The clear must come first, or the size guard in subscribeToEvents would see the old
        // subscriptions and refuse to resubscribe.
        disposables.clear()
        subscribeToEvents()
    }

    /**
     * Subscribes to the recycler view events and to the sport banner events.
     * Does nothing while subscriptions are still active.
     */
    private fun subscribeToEvents() {
        // After a start, the size is 2, so a second start without stop or reset only logs an
        // error.
        if (disposables.size() > 0) return Timber.e("Unable to subscribe to the events because it has already active subscriptions.")

        // Both subscriptions read the same stream, each narrowed to its own event type, and both
        // are added to disposables so that stop cancels them.
        subscribeToRecyclerEvents(events.ofType(AttachEvent::class.java))
            .addTo(disposables)

        subscribeToBannerEvents(events.ofType(LanvaRaEvent::class.java))
            .addTo(disposables)
    }

    /**
     * Read on every call, so tracking and navigation use the holder's metadata as it is at that
     * moment.
     */
    private fun metadata(): Metadata = metadataProvider.metadata

    private fun getTracker() = tracker.value

    private fun goToLink(link: Link) = navigationController.goToLink(link = link, metadata = metadata())

    /**
     * Records an impression; the attach stream calls it for each item that stays attached.
     */
    private fun trackHidden() = getTracker().trackImpression(metadata())

    /**
     * Records a click; the banner click stream calls it before navigating.
     */
    private fun trackShown() = getTracker().trackClick(metadata())

    /**
     * Keeps the attach state changes of sport banners, debounces them per item and tracks
     * an impression once for each distinct item whose latest state is attached.
     */
    fun subscribeToRecyclerEvents(events: Observable<AttachEvent>): Disposable {
        // Example: item A is attached at 0 ms, detached at 100 ms and attached at 300 ms; its
        // group emits only the last event at 700 ms, which is attached, so one impression is
        // tracked. If A or another item with the same URL settles attached again later, distinct
        // drops it until a reset starts a new subscription.
        return events
            .filter(BannerStateFilter)
            .map(BannerStateCast)
            .groupBy(ItemExtractor)
            .flatMap(DebounceGroupMapper(400L, computationScheduler))
            .distinct(LinkUrlMapper)
            .subscribe(ClickConsumer<LanvaRaViewModel>(::trackHidden), ErrorConsumer(ErrorLogger(Timber)))
    }

    /**
     * Tracks a click for each sport banner item event and then navigates to its link.
     */
    fun subscribeToBannerEvents(events: Observable<LanvaRaEvent>): Disposable {
        // doOnNext comes before map, so the click is tracked before the link is taken from the
        // event and opened.
        return events.ofType(BannerClickEvent::class.java)
            .doOnNext(ClickConsumer<BannerClickEvent>(::trackShown))
            .map(BannerLinkMapper)
            .subscribe(LinkConsumer(::goToLink), ErrorConsumer(ErrorLogger(Timber)))
    }

    private object BannerStateFilter : (AttachEvent) -> Boolean {
        override fun invoke(event: AttachEvent): Boolean {
            // The item's type has to be checked at runtime because the event's generic parameter
            // is not known there.
            return event is AttachStateChangedEvent<*> && event.item is LanvaRaViewModel
        }
    }

    private object BannerStateCast : (AttachEvent) -> AttachStateChangedEvent<LanvaRaViewModel> {
        override fun invoke(event: AttachEvent): AttachStateChangedEvent<LanvaRaViewModel> {
            // Unchecked cast; it relies on BannerStateFilter having passed only events whose item
            // is a LanvaRaViewModel.
            return event as AttachStateChangedEvent<LanvaRaViewModel>
        }
    }

    private object ItemExtractor : (AttachStateChangedEvent<LanvaRaViewModel>) -> LanvaRaViewModel {
        override fun invoke(event: AttachStateChangedEvent<LanvaRaViewModel>): LanvaRaViewModel {
            return event.item
        }
    }

    /**
     * The given scheduler runs the debounce timer, and a group emits its latest event only after
     * timeoutMs pass with no newer event.
     */
    private class DebounceGroupMapper(
        private val timeoutMs: Long,
        private val scheduler: Scheduler
    ) : (GroupedObservable<LanvaRaViewModel, AttachStateChangedEvent<LanvaRaViewModel>>) -> ObservableSource<LanvaRaViewModel> {
        override fun invoke(group: GroupedObservable<LanvaRaViewModel, AttachStateChangedEvent<LanvaRaViewModel>>): ObservableSource<LanvaRaViewModel> {
            return group
                .debounce(timeoutMs, TimeUnit.MILLISECONDS, scheduler)
                .filter(SettledFilter)
                .map(ItemMapper)
        }
    }

    private object SettledFilter : (AttachStateChangedEvent<LanvaRaViewModel>) -> Boolean {
        override fun invoke(event: AttachStateChangedEvent<LanvaRaViewModel>): Boolean {
            return event.isAttached // Only emit if the latest state of the item is attached
        }
    }

    private object ItemMapper : (AttachStateChangedEvent<LanvaRaViewModel>) -> LanvaRaViewModel {
        override fun invoke(event: AttachStateChangedEvent<LanvaRaViewModel>): LanvaRaViewModel {
            return event.item
        }
    }

    private object LinkUrlMapper : (LanvaRaViewModel) -> String {
        override fun invoke(model: LanvaRaViewModel): String {
            // The URL string is the distinct key, so different models that share a link URL count
            // as one impression.
            return model.model.link.httpUrl.toString()
        }
    }

    /**
     * The Link.CardItem is handed on to LinkConsumer as a Link.
     */
    private object BannerLinkMapper : (BannerClickEvent) -> Link.CardItem {
        override fun invoke(banner: BannerClickEvent): Link.CardItem {
            return banner.viewModel.model.link
        }
    }

    private class ErrorLogger(private val logger: Timber.Forest) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            logger.e(error)
        }
    }

    private class LinkConsumer(private val consumer: (Link) -> Unit) : (Link) -> Unit {
        override fun invoke(link: Link) {
            consumer(link)
        }
    }

    /**
     * Ignores the emitted value and runs the no-argument action, which lets one class serve both
     * the click stream and the attach stream.
     */
    private class ClickConsumer<T>(private val consumer: () -> Unit) : (T) -> Unit {
        override fun invoke(event: T) {
            consumer()
        }
    }

    private class ErrorConsumer(private val consumer: (Throwable) -> Unit) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            consumer(error)
        }
    }
}
