/*
 * Holds the state of an ad player's controls in Rx subjects and exposes each one as a read-only
 * stream. Callers push changes through the setters, updateProgress and the onAd callbacks. The
 * view subscribes through the getters, most of which deliver on the UI scheduler. The layout is
 * one immutable value that each layout method copies and republishes, so progress, play/pause and
 * sound changes build on each other.
 */
package ads.controls

import io.reactivex.rxjava3.subjects.PublishSubject
import app.player4.millisToSeconds
import app.resources.ResourceProvider
import app.singletons.AdEvent
import app.singletons.DefaultStrategyOne
import app.singletons.DefaultStrategyThree
import app.singletons.DefaultStrategyTwo
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.math.roundToInt

class AdControlsPresenter(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
) {
    /**
     * This is a publish subject, so a tap reaches only current subscribers and is never replayed
     * to later ones.
     */
    private val actionsSubject: Subject<ControlsAction> = PublishSubject.create()

    /**
     * Built on the first progress update and then reused. If the string resource is missing it is
     * empty; otherwise it is the text followed by a space.
     */
    private val adLabel by lazy { buildAdLabel() }

    /**
     * Behavior subjects like this one replay their latest value to each new subscriber, starting
     * from false.
     */
    private val areControlsVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    private val eventsSubject: Subject<AdEvent> = PublishSubject.create()

    private val fullscreenButtonResIdSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(FullscreenIconHolder.drawableResId)
    }

    private val isFullscreenButtonVisibleSubject: Subject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

    /**
     * The default seeds a value before any setter runs. The label and time text stay empty until
     * updateProgress is called.
     */
    private val layoutSubject by lazy { BehaviorSubject.createDefault(createDefaultLayout()) }

    private fun createDefaultLayout() = ImaControlsView.Layout(
        advertisementLabel = "",
        advertisementTimeText = "",
        isPlayPauseButtonActivated = false,
        isSoundButtonActivated = false,
        seekBarMax = 0,
        seekBarProgress = 0,
    )

    private fun buildAdLabel() = resourcesProvider
        .getString(R.string.advertisement)
        ?.run { "$this " }
        .orEmpty()

    /**
     * Converts both times, subtracts them and rounds the difference to whole seconds. That number
     * is both the plural selector and the format argument, so a difference of 17.6 becomes 18.
     */
    private fun buildRemainingText(durationInMs: Int, playHeadInMs: Int): String {
        val duration = durationInMs.millisToSeconds()
        val currentPosition = playHeadInMs.millisToSeconds()
        val remainingTimeInSeconds = (duration - currentPosition).roundToInt()

        return resourcesProvider.getQuantityString(
            R.plurals.advertisement_time,
            remainingTimeInSeconds,
            remainingTimeInSeconds,
        ).orEmpty()
    }

    /**
     * hide() stops subscribers from casting the stream back to a subject and emitting into it.
     */
    fun getActions(): Observable<ControlsAction> = actionsSubject
        .hide()
        .observeOn(uiScheduler)

    fun getAreControlsVisible(): Observable<Boolean> = areControlsVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    /**
     * Unlike the other getters this has no observeOn, so events arrive on whichever thread calls
     * an onAd method.
     */
    fun getEvents(): Observable<AdEvent> = eventsSubject
        .hide()

    fun getFullscreenButtonResId(): Observable<Int> = fullscreenButtonResIdSubject
        .hide()
        .observeOn(uiScheduler)

    fun getLayout(): Observable<ImaControlsView.Layout> = layoutSubject
        .hide()
        .observeOn(uiScheduler)

    fun isFullscreenButtonVisible(): Observable<Boolean> = isFullscreenButtonVisibleSubject
        .hide()
        .observeOn(uiScheduler)

    fun onAdTapped() = eventsSubject.onNext(DefaultStrategyOne)

    fun onAdSkipped() = eventsSubject.onNext(DefaultStrategyTwo)

    fun onAdCompleted() = eventsSubject.onNext(DefaultStrategyThree)

    fun onControlsTapped() = actionsSubject.onNext(PlayerTapAction)

    fun setControlsVisible(isVisible: Boolean) = areControlsVisibleSubject.onNext(isVisible)

    fun setFullscreenButtonResId(fullscreenButtonResId: Int) = fullscreenButtonResIdSubject.onNext(fullscreenButtonResId)

    fun setFullscreenButtonVisible(isVisible: Boolean) = isFullscreenButtonVisibleSubject.onNext(isVisible)

    /**
     * Changes only this flag and keeps the progress and sound state from earlier updates.
     */
    fun setPlayPauseButtonActivated(isActivated: Boolean) {
        layoutSubject
            .value
            ?.copy(isPlayPauseButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    /**
     * Sets the label, the remaining-time text and the seek bar in one emission. The seek bar uses
     * raw milliseconds for both max and progress.
     */
    fun updateProgress(durationInMs: Int, playheadInMs: Int) {
        layoutSubject
            .value
            ?.copy(
                advertisementLabel = adLabel,
                advertisementTimeText = buildRemainingText(durationInMs, playheadInMs),
                seekBarMax = durationInMs,
                seekBarProgress = playheadInMs,
            )
            ?.let { layoutSubject.onNext(it) }
    }

    fun setSoundButtonActivated(isActivated: Boolean) {
        layoutSubject
            .value
            ?.copy(isSoundButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    companion object {
        object FullscreenIconHolder {
            val drawableResId = R.drawable.ic_seldato_fullscreen_enter
        }
    }
}
