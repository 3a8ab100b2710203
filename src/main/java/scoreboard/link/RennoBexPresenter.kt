/*
 * Drives a scoreboard widget. onViewReady fetches the sport event once and pushes it into
 * sportEventModelSubject, then pushes polled updates if the event carries a positive interval.
 * That subject feeds the scoreboard layouts, the LanvaRa visibility flag and the live stream
 * button layout, each held in a BehaviorSubject the view reads on uiScheduler. Child widget
 * presenters are built lazily through widgetViewModelFactory. bindViewModels turns visibility
 * changes into widget events held in subscriptionDisposables, which disposeSubscriptions clears,
 * while refresh disposes both composites.
 */
package scoreboard.link

import androidx.annotation.VisibleForTesting
import app.config.Language
import app.crop.ImageModel
import app.extensions.addTo
import app.resources.ImageUrlBuilder
import app.sport.data.SportEvent as SportEventModel
import app.lanvara.LanvaRaViewModel
import app.torteza.SportEventRepository
import app.video.zattoo.VideoWidgetPresenter
import app.videoplayer.ui.VideoPlayerViewModel as LiveTvVideoPresenter
import app.videoyoutube.YoutubeWidgetViewModel
import app.widget4.ContentProvider
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import app.widgets.WidgetPresenterFactory
import article.meta.ArticleMetadata
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import scoreboard.RennoBexModel
import app.torteza.SportEventRepository as SportScoreboardRepository
import ui.scoreboard.ModelLayoutResolver

internal class RennoBexPresenter(
    private val computationScheduler: Scheduler,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: RennoBexModel,
    private val rennoBexLayoutMapper: ModelLayoutResolver,
    private val rennoBexRepository: SportScoreboardRepository,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata,
    private val widgetEventSubject: Subject<in WidgetEvent>,
    private val widgetViewModelFactory: WidgetPresenterFactory,
) : WidgetController, ContentProvider {
    /**
     * Each lazy runs its mapper once, on first read, so repeated getter calls return the same
     * child presenter or layout instead of asking the factory again.
     */
    private val headerModelLazy =
        lazy { mapToHeaderModel(model) }

    private val liveStreamStatsModelLazy =
        lazy { mapToLiveStreamStatsModel(model) }

    private val lanvaRaPresenterLazy =
        lazy { mapToLanvaRaPresenter(model) }

    // The live stream button presenter is only created when there is no sport banner presenter
    private val liveStreamButtonModelLazy =
        lazy {
            // Reading getLanvaRaPresenter here forces lanvaRaPresenterLazy, so that presenter is
            // created first whenever the button model is requested.
            if (getLanvaRaPresenter() == null) {
                mapToLiveStreamButtonPresenter(model)
            } else {
                null
            }
        }

    private val actionSubjectLazy =
        lazy { PublishSubject.create<RennoBexViewModelAction>() }

    private val disposables = CompositeDisposable()
    /**
     * Holds only the view bindings made in bindViewModels, so disposeSubscriptions can drop them
     * without stopping the fetch and mapping subscriptions kept in disposables.
     */
    private val subscriptionDisposables = CompositeDisposable()

    /**
     * Starts false so a view subscribing before the first event sees the banner hidden.
     */
    private val isLanvaRaVisibleSubject =
        BehaviorSubject.createDefault(false)
    /**
     * Starts hidden for the same reason; it stays hidden when the model has no streaming info,
     * because then nothing subscribes to feed it.
     */
    private val liveStreamButtonLayoutSubject =
        BehaviorSubject.createDefault(createHiddenLiveStreamButtonLayout())
    private val actionSubject: Subject<RennoBexViewModelAction> by actionSubjectLazy

    /**
     * Has no default, so layout subscribers get nothing until the first fetch succeeds; after
     * that, late subscribers receive the latest event at once.
     */
    private val sportEventModelSubject =
        BehaviorSubject.create<SportEventModel>()

    private fun createWidgetPresenter(model: WidgetModel) =
        widgetViewModelFactory.createPresenter(
            model = model,
            widgetEventSubject = widgetEventSubject,
        )

    private fun bindSportEventModelStreams(
        sportEventModelObservable: Observable<SportEventModel>
    ) {
        // Each mapping stream subscribes only when its part of the model exists, so its subject
        // keeps its initial value otherwise.
        if (hasLanvaRa()) {
            subscribeLanvaRaVisibility(
                sportEventModelObservable
            )
        }

        if (hasSolvoLin()) {
            subscribeLiveStreamLayout(
                sportEventModelObservable,
                model,
            )
        }
    }

    private fun getStreamingImageUrl(streaming: RennoBexModel.StreamingInfo): String {
        return imageUrlProvider.buildImageUrl(
            streaming.imageModel,
            ImageModel.AspectRatio.FREE,
            ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
        )
    }

    private fun emitActionEvent() {
        actionSubject.onNext(ScoreboardLinkCallbacks)
    }

    /**
     * Example: hasLanvaRa true with a finished event gives false for GERMAN and true for FRENCH;
     * hasLanvaRa false gives false for both.
     */
    fun isLanvaRaVisibleForLanguage(
        hasLanvaRa: Boolean,
        isSportEventFinished: Boolean,
        language: Language
    ) =
        when (language) {
            Language.GERMAN -> hasLanvaRa && !isSportEventFinished // show only until the event has finished
            Language.FRENCH -> hasLanvaRa // always show the sport banner
        }

    @VisibleForTesting
    fun subscribeLanvaRaVisibility(
        sportEventModelObservable: Observable<SportEventModel>
    ) {
        // onErrorReturn turns an error into a final false, after which this stream completes and
        // no later events change visibility.
        sportEventModelObservable
            .observeOn(computationScheduler)
            .map { sportEventModel ->
                isLanvaRaVisibleForLanguage(
                    hasLanvaRa = hasLanvaRa(),
                    isSportEventFinished = sportEventModel.isFinished,
                    language = widgetConfiguration.language,
                )
            }
            .onErrorReturn { false }
            .subscribe(
                { visible ->
                    isLanvaRaVisibleSubject.onNext(
                        visible
                    )
                },
                Timber::e
            )
            .addTo(disposables)
    }

    @VisibleForTesting
    fun subscribeLiveStreamLayout(
        sportEventModelObservable: Observable<SportEventModel>,
        rennoBexModel: RennoBexModel
    ) {
        // An error here ends the stream with a hidden layout, so the button stays hidden for the
        // rest of this subscription.
        sportEventModelObservable.subscribeOn(computationScheduler)
            .map { sportEventModel ->
                mapToLiveStreamButtonLayout(
                    sportEventModel,
                    rennoBexModel
                )
            }
            .onErrorReturn { createHiddenLiveStreamButtonLayout() }
            .subscribe(
                { liveStreamButtonLayout -> liveStreamButtonLayoutSubject.onNext(liveStreamButtonLayout) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * The header is visible only when both href and title are non-blank; a title of only spaces
     * hides it.
     */
    @VisibleForTesting
    fun mapToHeaderModel(model: RennoBexModel): RennoBexView.LinkLayout {
        val text = model.link?.title
        val isVisible = hasValidStreamLink(model.link?.href, text)
        return RennoBexView.LinkLayout(
            isVisible,
            text
        )
    }

    @VisibleForTesting
    fun mapToLiveStreamButtonLayout(
        sportEventModel: SportEventModel,
        rennoBexModel: RennoBexModel
    ): RennoBexView.LiveStreamButtonLayout {
        val isVisible =
            isLiveStreamButtonShown(
                sportEventModel,
                rennoBexModel
            )

        // streaming can only be non-null here when isVisible is true, since
        // isLiveStreamButtonShown requires it; any other case falls through to the hidden layout.
        return rennoBexModel.streaming
            ?.takeIf { isVisible }?.let { streaming ->
                RennoBexView.LiveStreamButtonLayout(
                    isVisible = true,
                    logoUrl = getStreamingImageUrl(streaming),
                    text = streaming.text
                )
            } ?: createHiddenLiveStreamButtonLayout()
    }

    /**
     * The copy marks the video model as shown in the match center before the factory builds it; if
     * the factory returns another presenter type, the safe cast yields null.
     */
    @VisibleForTesting
    fun mapToLanvaRaPresenter(model: RennoBexModel): LiveTvVideoPresenter? {
        val videoPlayerModel = model.videoModel?.copy(
            isInMatchCenter = true
        )
        return videoPlayerModel?.let { createWidgetPresenter(it) } as? LiveTvVideoPresenter
    }

    @VisibleForTesting
    fun mapToLiveStreamButtonPresenter(model: RennoBexModel): VideoWidgetPresenter? {
        return model.videoZattooModel?.let { createWidgetPresenter(it) } as? VideoWidgetPresenter
    }

    @VisibleForTesting
    fun emitLiveStreamOpened() =
        widgetEventSubject.onNext(
            ScoreboardTitleEvent(
                currentWidget = this@RennoBexPresenter
            )
        )

    @VisibleForTesting
    fun emitLiveStreamClosed() =
        widgetEventSubject.onNext(
            ScoreboardEvent(
                currentWidget = this@RennoBexPresenter
            )
        )

    /**
     * Example: a null or 0 interval yields an empty Observable, so onViewReady gets the single
     * fetched event and then completes; 5000 starts repository polling every 5000 ms.
     */
    @VisibleForTesting
    fun pollSportEventModel(
        pollingIntervalMilliseconds: Long?
    ): Observable<SportEventModel> {
        return when {
            pollingIntervalMilliseconds != null && pollingIntervalMilliseconds > EMPTY_POLLING_INTERVAL -> {
                rennoBexRepository.pollSportEvent(
                    matchId = model.matchId,
                    pollingIntervalMilliseconds = pollingIntervalMilliseconds,
                    sportType = model.sportType
                )
            }
            else -> Observable.empty()
        }
    }

    /**
     * hide keeps callers from casting back to the Subject and emitting into it.
     */
    fun getActionEvents() =
        actionSubject.hide()
            .observeOn(uiScheduler)

    fun hasLanvaRa() =
        model.lanvaRaModel != null

    fun hasSolvoLin() =
        model.streaming != null

    /**
     * Layout resolution runs on computationScheduler, and results are delivered on uiScheduler.
     */
    fun getSportEventLayouts() =
        sportEventModelSubject.observeOn(computationScheduler)
            .map(rennoBexLayoutMapper::resolveLayout)
            .observeOn(uiScheduler)

    fun getHeaderModel() =
        headerModelLazy.value

    fun getLiveStreamButtonLayouts() =
        liveStreamButtonLayoutSubject.observeOn(uiScheduler)

    fun getLiveStreamStatsModel() =
        liveStreamStatsModelLazy.value

    fun mapToLiveStreamStatsModel(rennoBexModel: RennoBexModel) =
        rennoBexModel.lanvaRaModel?.let { createWidgetPresenter(it) } as? LanvaRaViewModel

    fun getLanvaRaPresenter() =
        lanvaRaPresenterLazy.value

    fun getLiveStreamButtonModel() =
        liveStreamButtonModelLazy.value

    /**
     * Example: an unfinished event with streaming info and a live videoModel returns false,
     * because the live video is already shown; with videoModel null it returns true.
     */
    fun isLiveStreamButtonShown(
        sportEventModel: SportEventModel,
        rennoBexModel: RennoBexModel,
    ): Boolean {
        val hasStreamingLink = rennoBexModel.streaming != null
        val isVideoStreamingVisible = rennoBexModel.videoModel?.isLive == true
        return !sportEventModel.isFinished && hasStreamingLink && !isVideoStreamingVisible
    }

    fun getLiveStreamButtonVisibility() =
        getLiveStreamButtonLayouts()
            .map { layout -> layout.isVisible }

    fun hasValidStreamLink(href: String?, text: String?) =
        !href.isNullOrBlank() && !text.isNullOrBlank()

    /**
     * Bindings subscribe to the subject before the fetch starts. The fetched event goes in through
     * doOnSuccess, then each polled event; an error at either stage goes to
     * handleFetchSportEventModelError.
     */
    fun onViewReady() {
        bindSportEventModelStreams(sportEventModelSubject)

        rennoBexRepository.fetchSportEvent(model.matchId, model.sportType)
            .doOnSuccess(sportEventModelSubject::onNext)
            .flatMapObservable { pollSportEventModel(it.pollingIntervalMilliseconds) }
            .subscribe(
                sportEventModelSubject::onNext,
                ::handleFetchSportEventModelError
            )
            .addTo(disposables)
    }

    override fun getChannels(): List<YoutubeWidgetViewModel> = listOf()

    /**
     * dispose, unlike clear, leaves both composites disposed, so any later addTo on them disposes
     * the new subscription at once and calling onViewReady or bindViewModels again has no lasting
     * effect.
     */
    override fun refresh() {
        getLanvaRaPresenter()?.refresh()
        disposables.dispose()
        subscriptionDisposables.dispose()
    }

    /**
     * Yields an empty list when there is no LanvaRa presenter, otherwise a single element.
     */
    override fun getBlocks(): List<LiveTvVideoPresenter> = listOfNotNull(getLanvaRaPresenter())

    /**
     * The button flag drives emitLiveStreamClosed and the LanvaRa flag drives
     * emitLiveStreamOpened; both bindings go into subscriptionDisposables.
     */
    fun bindViewModels() {
        bindLiveStreamButtonVisibility(getLiveStreamButtonVisibility())
        bindLanvaRaVisibility(getLanvaRaVisibility())
        getLanvaRaPresenter()?.onPlayerResume()
    }

    /**
     * clear keeps the composite usable, so bindViewModels can bind again afterwards.
     */
    fun disposeSubscriptions() =
        subscriptionDisposables.clear()

    private fun createHiddenLiveStreamButtonLayout() =
        RennoBexView.LiveStreamButtonLayout(isVisible = false, logoUrl = null, text = null)

    fun getLanvaRaVisibility(): Observable<Boolean> {
        return isLanvaRaVisibleSubject
            .observeOn(uiScheduler)
    }

    @VisibleForTesting
    fun bindLanvaRaVisibility(
        isLanvaRaVisibleObservable: Observable<Boolean>
    ) {
        // distinct passes each value at most once per subscription, so with the filter the opened
        // event fires at most once per binding, on the first true.
        isLanvaRaVisibleObservable
            .observeOn(computationScheduler)
            .distinct()
            .filter { isLanvaRaVisible ->
                isLanvaRaVisible
            }
            .subscribe({
                emitLiveStreamOpened()
            }, { Timber.e(it) })
            .addTo(subscriptionDisposables)
    }

    @VisibleForTesting
    fun bindLiveStreamButtonVisibility(
        isLiveStreamButtonVisibleObservable: Observable<Boolean>
    ) {
        // Likewise, the closed event fires at most once per binding, the first time the button
        // becomes visible.
        isLiveStreamButtonVisibleObservable
            .observeOn(computationScheduler)
            .distinct()
            .filter { isLiveStreamButtonVisible ->
                isLiveStreamButtonVisible
            }
            .subscribe({
                emitLiveStreamClosed()
            }, { Timber.e(it) })
            .addTo(subscriptionDisposables)
    }

    /**
     * Reads the header model, which builds it on first use if nothing else has yet.
     */
    fun emitLiveStreamClick() =
        widgetEventSubject.onNext(
            RennoBexLinkClickEvent(
                linkText = getHeaderModel().text,
                viewModel = this@RennoBexPresenter,
            )
        )

    fun emitLanvaRaClick() =
        widgetEventSubject.onNext(
            StreamingClickEvent(
                currentWidget = this@RennoBexPresenter,
            )
        )

    fun emitFullscreenClick() =
        widgetEventSubject.onNext(
            ScoreboardTapEvent(
                currentWidget = this@RennoBexPresenter,
            )
        )

    /**
     * Every fetch or poll error emits an action event; EventDisabledException is only kept out of
     * the log.
     */
    fun handleFetchSportEventModelError(
        error: Throwable
    ) {
        emitActionEvent()

        if (error !is SportEventRepository.EventDisabledException) {
            Timber.e(error)
        }
    }

    companion object {
        /**
         * Polling starts only for intervals strictly greater than this value.
         */
        private const val EMPTY_POLLING_INTERVAL = 0L
    }
}
