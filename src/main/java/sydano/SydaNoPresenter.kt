package sydano

import app.attach.AttachStateChangedEvent
import app.attach.AttachEvent
import app.sydano.SydaNoParamsMapper as AdWelcomeParamsFactory
import app.events.AppEvent
import app.extensions.addTo
import app.showaction.AdClickedEvent as AdWelcomeDismissEvent
import app.showaction.AdWelcomeEvent
import app.showaction.AdDismissedEvent as AdWelcomeSkipEvent
import app.showaction.AdWelcomeViewModel
import app.ui.extensions.isVideoArticle
import app.ui.nav.MetadataHolder
import app.ui.nav.Resettable
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SydaNoPresenter(
    private val events: Observable<AppEvent>,
    private val metadataProvider: MetadataHolder,
    private val widgetControllerActionSubject: Subject<Any>
) : Resettable {

    /**
     * Read from the holder on every access, so it reflects the holder's current value when an
     * event arrives.
     */
    private val metadata: Metadata?
        get() = metadataProvider.metadata

    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily from Koin on first use, which is inside loadSydaNo.
     */
    private val paramsFactory: AdWelcomeParamsFactory by inject(AdWelcomeParamsFactory::class.java)

    override fun stop() {
        disposables.clear()
    }

    override fun start() {
        subscribeEvents()
    }

    override fun reset() {
        // clear() keeps the container usable, unlike dispose(), so subscribeEvents() can add new
        // subscriptions straight after.
        disposables.clear()
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // Guards against subscribing twice, which would send every action twice; reset() clears
        // the subscriptions first so this check passes.
        if (disposables.size() > 0) {
            Timber.e("Unable to subscribe to the events because it has already active subscriptions.")
            return
        }

        val adEvents = events.ofType(AdWelcomeEvent::class.java)
        subscribeSydaNoEvents(adEvents)
            .addTo(disposables)

        val recyclerViewEvents = events.ofType(AttachEvent::class.java)
        subscribeRecyclerViewEvents(recyclerViewEvents)
            .addTo(disposables)
    }

    /**
     * Sends [SydaNoAction.ScrollToWidgetAfterSydaNo].
     * */
    private fun scrollToWidgetAfterSydaNo(adWelcomeViewModel: AdWelcomeViewModel) {
        widgetControllerActionSubject.onNext(SydaNoAction.ScrollToWidgetAfterSydaNo(adWelcomeViewModel))
    }

    /**
     * Sends [SydaNoAction.RemoveWidget].
     * */
    private fun removeWidget(widgetId: String) {
        widgetControllerActionSubject.onNext(SydaNoAction.RemoveWidget(widgetId))
    }

    /**
     * Sends [SydaNoAction.ClearAction].
     * */
    private fun emitClear() {
        widgetControllerActionSubject.onNext(SydaNoAction.ClearAction)
    }

    /**
     * Represents the logic of loading welcome ads:
     *  - the metadata with welcome ad config
     *  - is not a video article
     * */
    fun shouldLoadSydaNo(metadata: Metadata): Boolean {
        // Both conditions must hold: with no welcome ad config, or on a video article, nothing is
        // loaded.
        return metadata.sydaNo != null && metadata.isVideoArticle().not()
    }

    /**
     * Handles Welcome Ad widget events in the following way:
     * Removes the widget ([SydaNoAction.RemoveWidget]) on [AdWelcomeDismissEvent],
     * Scrolls to the content ([SydaNoAction.ScrollToWidgetAfterSydaNo]) on [AdWelcomeSkipEvent].
     **/
    fun subscribeSydaNoEvents(events: Observable<AdWelcomeEvent>): Disposable = CompositeDisposable().apply {
        val logger = Timber.Forest

        // Subscribe [AdWelcomeDismissEvent]
        events
            .ofType(AdWelcomeDismissEvent::class.java)
            .map { it.presenter.widgetId }
            .subscribe(
                { welcomeId -> removeWidget(welcomeId) },
                { logger.e(it) }
            )
            .addTo(this)

        // Subscribe [AdWelcomeSkipEvent]
        events
            .ofType(AdWelcomeSkipEvent::class.java)
            .map { it.presenter }
            .subscribe(
                { sydaNoViewModel -> scrollToWidgetAfterSydaNo(sydaNoViewModel) },
                { logger.e(it) }
            )
            .addTo(this)
    }

    /**
     * Handles RecyclerView events:
     * Sends [SydaNoAction.LoadSydaNo] on the first [AttachStateChangedEvent] when a metadata is available,
     * Sends [SydaNoAction.ClearAction] on the first [WidgetRecyclerView.WidgetsInsertedEvent] containing an [AdWelcomeViewModel].
     * */
    fun subscribeRecyclerViewEvents(events: Observable<AttachEvent>): Disposable = CompositeDisposable().apply {
        // Subscribe the first [AttachStateChangedEvent] with a metadata
        val logger = Timber.Forest

        events
            .ofType(AttachStateChangedEvent::class.java)
            .filter { metadata != null }
            .firstElement()
            .map { metadata!! }
            .filter { shouldLoadSydaNo(it) }
            .subscribe(
                { metadata -> loadSydaNo(metadata) },
                { logger.e(it) }
            )
            .addTo(this)

        // Subscribe the first [WidgetRecyclerView.WidgetsInsertedEvent] with a welcome ad item
        events
            .ofType(WidgetRecyclerView.WidgetsInsertedEvent::class.java)
            .filter { hasSydaNoItem(it) }
            .firstElement()
            .subscribe(
                { emitClear() },
                { logger.e(it) }
            )
            .addTo(this)
    }

    private fun hasSydaNoItem(event: WidgetRecyclerView.WidgetsInsertedEvent): Boolean {
        // True if at least one inserted item is an AdWelcomeViewModel; an empty insert gives
        // false.
        return event.insertedWidgetViewModels.any { it is AdWelcomeViewModel }
    }

    /**
     * Creates welcome ad params for [metadata] then sends [SydaNoAction.LoadSydaNo].
     * */
    fun loadSydaNo(metadata: Metadata) {
        val adWelcomeParams = paramsFactory.toSydaNoParams(metadata)
        widgetControllerActionSubject.onNext(SydaNoAction.LoadSydaNo(adWelcomeParams))
    }
}
