/*
 * Turns app events into bites tracking and navigation. start() and reset() subscribe two pipelines
 * into one shared container. Clicks cache the mapped bites under the widget id, reset an attached
 * floating player, track the click, then open the article, and partner logo clicks follow the logo
 * link. Attach events are debounced per widget and deduplicated by widget id, and each one left
 * tracks an impression. stop() clears the container, and subscribing again is refused while any
 * subscription is still active.
 */
package presenter

import app.analytics4.BitesTracker
import app.events.AppEvent
import app.bites.model.CydeVoBiteModel
import app.net.target.Link
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter as BitesWidgetPresenter
import app.di.koin.injectLazy
import app.extensions.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.screen.mapping.VideoModelMapper
import app.bites.model2.SolroRiaModel as BitesModel
import app.ui.nav.MetadataHolder
import app.ui.nav.PageNavigator
import app.ui.nav.Resettable
import seldato.pip.SeldaToPipController as TvPipController
import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.ads.store.AdListStore
import timber.log.Timber
import app.widget.solroria.SolroRiaClickEvent as BitesClickEvent
import app.widget.solroria.SolroRiaSectionHeaderPartnerLogoClickEvent as BitesPartnerLogoClickEvent
import app.widget.solroria.WidgetSolroRiaEvent as SolroRiaEvent

class BitesPresenter(
    private val computationScheduler: Scheduler,
    private val events: Observable<AppEvent>,
    private val floatingPlayerController: TvPipController,
    private val metadataProvider: MetadataHolder,
    private val navigationController: PageNavigator
) : Resettable {

    /**
     * Read on each access, so tracking and navigation use the holder's metadata at event time
     * rather than at construction.
     */
    private val metadata: Metadata
        get() = metadataProvider.metadata

    /**
     * These lazies are resolved on first .value access inside the pipelines, not when the
     * presenter is built.
     */
    private val bitesMapper: Lazy<VideoModelMapper> = injectLazy(VideoModelMapper::class.java)
    private val widgetCache: Lazy<AdListStore> = injectLazy(AdListStore::class.java)
    private val bitesUseCase: Lazy<BitesTracker> = injectLazy(BitesTracker::class.java)

    private val disposables = CompositeDisposable()

    private fun openArticle(articleId: String, sourceWidgetId: String?) {
        navigationController.openArticle(articleId, sourceWidgetId)
    }

    private fun goToLink(link: Link) {
        navigationController.goToLink(link = link, metadata = metadata)
    }

    private fun List<BitesModel.Bite>.mapBitesList(): List<CydeVoBiteModel> = map {
        bitesMapper.value.mapModel(it)
    }

    /**
     * The returned container holds both subscriptions, so disposing it cancels them together. An
     * error is logged and ends only the stream it occurred in.
     */
    fun bindBitesEvents(events: Observable<SolroRiaEvent>): Disposable = CompositeDisposable().apply {
        events.run {
            // Bites clicked
            ofType(BitesClickEvent::class.java)
                .doOnNext { event ->
                    event.viewModel.model.bites.mapBitesList().also { bites ->
                        widgetCache.value.adListsByKey.put(event.viewModel.widgetId, bites)
                    }
                }
                .doOnNext {
                    // The floating player is reset only while attached, before the article opens.
                    if (floatingPlayerController.isAttached()) {
                        floatingPlayerController.reset()
                    }
                }
                .doOnNext {
                    // The click is tracked after caching and the player reset, because doOnNext
                    // steps run in order before the subscriber.
                    bitesUseCase.value.trackBitesClick(metadata)
                }
                .subscribe({
                    // Opens the clicked bite's article with the widget id that was also used as
                    // the cache key.
                    openArticle(it.clickedBite.articleId, it.viewModel.widgetId)
                }, Timber::e)
                .addTo(this@apply)

            // Bites partner logo clicked
            ofType(BitesPartnerLogoClickEvent::class.java)
                .filter { it.viewModel.getPartnerLogoImage() != null }
                .map { it.viewModel.getPartnerLogoImage()!! }
                .subscribe(::goToLink, Timber::e)
                .addTo(this@apply)
        }
    }

    /**
     * The debounce timer runs on computationScheduler. For example, attached at 0 ms, detached at
     * 200 ms and attached at 300 ms emits only the last state, at 700 ms, giving one impression.
     * distinct keeps every seen widget id for the whole subscription, so a widget tracks at most
     * one impression until the pipeline is rebound.
     */
    fun bindRecyclerEvents(events: Observable<AttachEvent>): Disposable {
        return events
            .filter { it is AttachStateChangedEvent<*> && it.item is BitesWidgetPresenter }
            .map { it as AttachStateChangedEvent<BitesWidgetPresenter> }
            .groupBy { event -> event.item }
            // Per widget, only a state that stays unchanged for 400 ms counts, and only if it is attached
            .flatMap { event ->
                event.debounce(400, TimeUnit.MILLISECONDS, computationScheduler)
                    .filter { it.isAttached }
                    .map { it.item }
            }
            .distinct { it.widgetId }
            .subscribe({
                bitesUseCase.value.trackBitesImpression(metadata)
            }, Timber::e)
    }

    private fun subscribeEvents() {
        // Guards against subscribing twice; size() counts the disposables still held.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        bindBitesEvents(events.ofType(SolroRiaEvent::class.java))
            .addTo(disposables)

        bindRecyclerEvents(events.ofType(AttachEvent::class.java))
            .addTo(disposables)
    }

    override fun start() {
        subscribeEvents()
    }

    /**
     * Clearing keeps the container usable, so after stop() a later start() can rebind through
     * this container.
     */
    override fun stop() {
        // Clearing disposes the pipelines, which drops the seen widget ids kept by distinct.
        disposables.clear()
    }

    override fun reset() {
        // Clearing first empties the container so the guard in subscribeEvents passes and
        // impressions can be tracked again.
        disposables.clear()
        subscribeEvents()
    }
}
