/*
 * Decides whether the YouTube widget shows its player or a consent prompt, and reports user and
 * player events upward. bindState sets the initial state from the repository's current flag, then
 * follows the repository's change stream. Each state change is sent out as a visibility value and
 * an action. The visibility subject replays its latest value. The action subject replays nothing,
 * so the widget must subscribe before bindState runs.
 */
package app.videoyoutube

import app.extensions.addTo
import timber.log.Timber
import video2.VideoYoutubeModel
import app.widget4.SubscriptionState
import app.widget4.WidgetController
import app.widget4.WidgetEvent

class YoutubeWidgetViewModel constructor(
    override val model: VideoYoutubeModel,
    private val uiScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val widgetCmpRepository: SubscriptionState,
    private val widgetEventSubject: io.reactivex.rxjava3.subjects.Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * Built on first access from model.videoId and kept for this view model's lifetime.
     */
    val videoIdState by lazy { createVideoIdState() }

    private val actionsSubject: io.reactivex.rxjava3.subjects.Subject<VideoYoutubeViewModelAction> by lazy { io.reactivex.rxjava3.subjects.PublishSubject.create<VideoYoutubeViewModelAction>() }

    private val isPlayerVisibleSubject: io.reactivex.rxjava3.subjects.Subject<Boolean> by lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.create<Boolean>() }

    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private fun subscribeConsentChanges() {
        widgetCmpRepository
            .observeSubscription()
            .subscribe(::handleWebViewConsentGivenChanged, Timber::e)
            .addTo(disposables)
    }

    /**
     * Returns widgetCmpRepository.isSubscriptionRequired(); bindState treats true as the state
     * that shows the player.
     */
    private fun isConsentGiven(): Boolean =
        widgetCmpRepository.isSubscriptionRequired()

    fun createVideoIdState() = YoutubePlayerWidget.Layout(model.videoId)

    /**
     * hide() stops callers from casting back to the subject and emitting; observeOn delivers each
     * action on uiScheduler, after the emitting call returns.
     */
    val actions: io.reactivex.rxjava3.core.Observable<VideoYoutubeViewModelAction>
        get() = actionsSubject.hide().observeOn(uiScheduler)

    /**
     * Hiding sends the pause command; becoming visible again sends nothing and does not resume
     * playback.
     */
    override fun setHidden(hidden: Boolean) {
        if (hidden) actionsSubject.onNext(VideoYoutubeEndedState)
    }

    /**
     * clear() drops the consent subscription but leaves the composite reusable, so a later
     * bindState can subscribe again.
     */
    override fun refresh() {
        disposables.clear()
    }

    /**
     * For example, true sends Ready (remove consent view), visibility true and Loading; false
     * sends Idle (add consent view), visibility false and Ended (pause).
     */
    fun handleWebViewConsentGivenChanged(isWebViewConsentGiven: Boolean) {
        if (isWebViewConsentGiven) {
            requestRemoveConsentView()
            showPlayer()
            requestPlayerLoad()
        } else {
            requestShowConsentView()
            hidePlayer()
            requestPlayerPause()
        }
    }

    /**
     * Each event carries this view model so the receiver can tell which widget raised it.
     */
    fun onAcceptCookies() {
        val event = VideoYoutubeAcceptAllCookiesClickEvent(viewModel = this)
        widgetEventSubject.onNext(event)
    }

    fun onMoreInfo() {
        val event = VideoYoutubeCmpMoreInfoClickEvent(viewModel = this)
        widgetEventSubject.onNext(event)
    }

    fun onPlayerPlaying() {
        val event = PlayerPlayingEvent(viewModel = this)
        widgetEventSubject.onNext(event)
    }

    /**
     * Sets the first state before subscribing to changes; each call adds one more consent
     * subscription until refresh clears them.
     */
    fun bindState() {
        if (isConsentGiven()) {
            showPlayer()
            requestPlayerLoad()
        } else {
            hidePlayer()
            requestShowConsentView()
        }
        subscribeConsentChanges()
    }

    fun requestShowConsentView() {
        actionsSubject.onNext(VideoYoutubeIdleState)
    }

    fun requestRemoveConsentView() {
        actionsSubject.onNext(VideoYoutubeReadyState)
    }

    fun requestPlayerLoad() {
        actionsSubject.onNext(VideoYoutubeLoadingState)
    }

    fun requestPlayerPause() {
        actionsSubject.onNext(VideoYoutubeEndedState)
    }

    fun showPlayer() {
        isPlayerVisibleSubject.onNext(true)
    }
    fun hidePlayer() {
        isPlayerVisibleSubject.onNext(false)
    }

    /**
     * Not moved to uiScheduler, so values arrive on whichever thread calls showPlayer or
     * hidePlayer.
     */
    val isPlayerVisible: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = isPlayerVisibleSubject.hide()
}
