/*
 * Drives a consent-gated video widget. It turns consent state from SubscriptionState into two
 * streams for the view: consent-view actions and player visibility. Clicks are forwarded as
 * WidgetEvents that carry the presenter itself. onResume sets visibility from a synchronous check
 * and then subscribes for later consent changes, and refresh disposes that subscription. The
 * thumbnail request is built once, from the model's channel.
 */
package app.video.zattoo

import app.extensions.addTo
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.SubscriptionState
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import ch.blick.news.fr.R
import timber.log.Timber
import video3.VideoZattooModel

class VideoWidgetPresenter(
    override val model: VideoZattooModel,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val widgetCmpRepository: SubscriptionState,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
) : WidgetController {

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * PublishSubject keeps no history, so an action emitted while nothing subscribes to actions is
     * dropped.
     */
    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<VideoZattooEvent> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<VideoZattooEvent>() }

    /**
     * BehaviorSubject replays the latest value to each new subscriber, but it starts empty, so
     * subscribers see nothing until showPlayer or hidePlayer runs.
     */
    private val playerVisibleSubject: io.reactivex.rxjava3.subjects.Subject<Boolean> by lazy {
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>()
    }

    /**
     * hide keeps callers from pushing into the subject, and delivery moves to uiScheduler.
     * playerVisible, by contrast, is delivered on whatever thread emitted.
     */
    val actions: io.reactivex.rxjava3.core.Observable<VideoZattooEvent> get() = actionsSubject.hide().observeOn(uiScheduler)

    val widgetState: VideoZattooViewHolder.ImageRequest by lazy(::createWidgetState)

    val playerVisible: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = playerVisibleSubject.hide()

    /**
     * The channel is inserted as a path segment ahead of a fixed 1024x576 JPEG name, with no
     * escaping applied.
     */
    private fun buildThumbnailUrl(channel: String) = "https://thumb.zattic.com/${channel}/1024x576.jpg"

    fun emitPlayAction() {
        actionsSubject.onNext(HideConsentViewAction)
    }

    fun showPlayer() {
        playerVisibleSubject.onNext(true)
    }

    fun hidePlayer() {
        playerVisibleSubject.onNext(false)
    }

    fun emitCloseAction() {
        actionsSubject.onNext(ShowConsentViewAction)
    }

    fun onResume() {
        // isSubscriptionRequired serves as the synchronous answer: true shows the player, while
        // false hides it and also emits ShowConsentViewAction.
        if (hasConsent()) {
            showPlayer()
        } else {
            hidePlayer()
            emitCloseAction()
        }

        // Each call replaces the previous consent subscription. refresh also releases it.
        subscribeToConsent()
    }

    private fun subscribeToConsent() {
        // Clearing first keeps repeated onResume calls from stacking subscriptions. An error from
        // the stream is logged and ends the subscription until the next onResume.
        disposables.clear()
        widgetCmpRepository.observeSubscription()
            .subscribe(
                ::onWebViewConsentChanged,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun hasConsent() = widgetCmpRepository.isSubscriptionRequired()

    fun onWebViewConsentChanged(isWebViewConsentGiven: Boolean) {
        if (isWebViewConsentGiven) {
            emitPlayAction()
            showPlayer()
        } else {
            emitCloseAction()
            hidePlayer()
        }
    }

    fun onViewClicked(viewResId: Int) {
        // Ids other than the two image views are ignored.
        when(viewResId) {
            R.id.video_zattoo_image,
            R.id.video_zattoo_play_image -> {
                emitPlay()
            }
        }
    }

    fun emitRefresh() {
        widgetEventSubject.onNext(AcceptAllCookiesClickEvent(this))
    }

    fun emitOpenDetails() {
        widgetEventSubject.onNext(CmpMoreInfoClickEvent(this))
    }

    fun emitPlay() {
        widgetEventSubject.onNext(PlayClickEvent(this))
    }

    /**
     * Clearing here ends every consent subscription made by onResume.
     */
    override fun refresh() {
        disposables.clear()
    }

    fun createWidgetState(): VideoZattooViewHolder.ImageRequest =
        VideoZattooViewHolder.ImageRequest(buildThumbnailUrl(model.channel))

    val horizontalPadding get() = resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()

    companion object
}
