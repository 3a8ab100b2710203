/*
 * Turns player state and user input for a video bite's control overlay into streams that the view
 * renders and events that the player reacts to. Setter methods push values into private RxJava
 * subjects. Most of these are BehaviorSubjects with a default, so a view that subscribes late
 * still gets the current value. The public observables expose those subjects read-only and deliver
 * on the UI scheduler. Taps go the other way, straight into the injected event subject as
 * PlayerEvent objects, while animated show and hide requests go out as PlayerAction objects.
 */
package ch.blick.news.cydevo.ui.bite.controls

import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.bites.model.CydeVoControlsModel
import app.bites.model.PlayerState
import player.actions.BackPressed
import player.actions.FullscreenToggled
import player.actions.HideHeadlineWithAnimationAction
import player.actions.HidePlayWithAnimationAction
import player.actions.PausePressed
import player.actions.PlayPressed
import player.actions.PlayerAction
import player.actions.PlayerEvent
import player.actions.ResetPlayerAction
import player.actions.RetryRequested
import player.actions.SeekStarted
import player.actions.ShowPlayWithAnimationAction
import player.actions.SubtitlesClicked
import player.actions.VideoEnded
import player.actions.VolumeClicked

/**
 * Acts as a presenter (model-view-presenter) and
 * applies every [CydeVoControlsView] behavior and state.
 */
class CydeVoControlsPresenter constructor(
    private val eventSubject: Subject<in PlayerEvent>,
    private val model: CydeVoControlsModel,
    private val uiScheduler: Scheduler
) {

    /**
     * A PublishSubject keeps nothing, so actions sent before the view subscribes to action are
     * dropped. The state subjects below differ: they replay their latest value to each new
     * subscriber.
     */
    private val actionSubject: Subject<PlayerAction> by lazy {
        PublishSubject.create()
    }
    private val isPlayVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }
    private val isSubtitlesTextVisibleSubject: Subject<Boolean> by lazy {
        BehaviorSubject.createDefault(false)
    }
    /**
     * A default max of 100 with progress 0 means the bar starts empty until setProgress supplies
     * real values.
     */
    private val progressMaxSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(100)
    }
    private val progressSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(0)
    }

    /**
     * Computed once from the constructor's model on first access, so changes made to that model
     * object afterwards are not reflected.
     */
    val layout: CydeVoControlsView.Layout by lazy {
        toLayout(model)
    }
    /**
     * Starts as DISABLED, so the subtitles button is dimmed and not clickable until
     * setSubtitlesState reports OFF or ON.
     */
    private val subtitlesLayoutSubject: Subject<CydeVoControlsView.SubtitlesLayout> by lazy {
        BehaviorSubject.createDefault(toSubtitlesLayout(PlayerState.SubtitlesState.DISABLED))
    }
    /**
     * Has no default, so subscribers receive nothing until the first showSubtitlesText. The last
     * text stays stored after hideSubtitlesText.
     */
    private val subtitlesTextSubject: Subject<String> by lazy {
        BehaviorSubject.create()
    }
    private val volumeIconResIdSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(toVolumeIconRes(PlayerState.VolumeState.OFF))
    }

    fun hideHeadline() {
        actionSubject.onNext(HideHeadlineWithAnimationAction(ANIMATION_DURATION_MILLIS * 2))
    }

    /**
     * Animated hiding only asks the view to animate. isPlayVisible changes only when
     * onPlayAnimationEnd reports the result, whereas the non-animated branch sets it at once.
     */
    fun hidePlay(animate: Boolean) {
        if (animate) {
            actionSubject.onNext(HidePlayWithAnimationAction(ANIMATION_DURATION_MILLIS * 2))
        } else {
            isPlayVisibleSubject.onNext(false)
        }
    }

    fun hideSubtitlesText() {
        isSubtitlesTextVisibleSubject.onNext(false)
    }

    fun setPlayVisible(isVisible: Boolean) {
        isPlayVisibleSubject.onNext(isVisible)
    }

    fun onBackPressed() {
        eventSubject.onNext(BackPressed)
    }

    fun onFullscreenToggled() {
        eventSubject.onNext(FullscreenToggled)
    }

    fun onSeekStarted() {
        eventSubject.onNext(SeekStarted)
    }

    fun onVideoEnded() {
        eventSubject.onNext(VideoEnded)
    }

    fun onRetryRequested() {
        eventSubject.onNext(RetryRequested)
    }

    /**
     * Progress is emitted before its max, so an observer combining both can briefly pair the new
     * progress with the old max, for example 150 against 100 before 200 arrives.
     */
    fun setProgress(progress: Int, progressMax: Int) {
        progressSubject.onNext(progress)
        progressMaxSubject.onNext(progressMax)
    }

    fun setSubtitlesState(state: PlayerState.SubtitlesState) {
        subtitlesLayoutSubject.onNext(
                toSubtitlesLayout(
                        state
                )
        )
    }

    fun setVolumeState(state: PlayerState.VolumeState) {
        volumeIconResIdSubject.onNext(toVolumeIconRes(state))
    }

    fun resetPlayer() {
        actionSubject.onNext(ResetPlayerAction)
    }

    fun showPlay(animate: Boolean) {
        if (animate) {
            actionSubject.onNext(ShowPlayWithAnimationAction(ANIMATION_DURATION_MILLIS))
        } else {
            isPlayVisibleSubject.onNext(true)
        }
    }

    fun showSubtitlesText(text: String) {
        // The text is pushed before visibility, so the view already holds the new caption when the
        // text becomes visible.
        subtitlesTextSubject.onNext(text)
        isSubtitlesTextVisibleSubject.onNext(true)
    }

    /**
     * The headline shows only when it is non-null and contains a non-whitespace character; null,
     * "" and "  " all give false.
     */
    fun toLayout(
                 model: CydeVoControlsModel)= CydeVoControlsView.Layout(
        headline = model.headline,
        isHeadlineVisible = !model.headline.isNullOrBlank(),
        isReadMoreVisible = model.isReadMoreVisible
    )

    /**
     * DISABLED and OFF share the off icon. DISABLED is dimmed to alpha 0.2 and not clickable,
     * while OFF is fully opaque and clickable. ON switches to the on icon.
     */
    fun toSubtitlesLayout(state: PlayerState.SubtitlesState):
            CydeVoControlsView.SubtitlesLayout {
        return when (state) {
            PlayerState.SubtitlesState.DISABLED -> CydeVoControlsView.SubtitlesLayout(
                alpha = 0.2f,
                iconResId = R.drawable.ic_bites_fastlane_subtitles_off,
                isEnabled = false
            )
            PlayerState.SubtitlesState.OFF -> CydeVoControlsView.SubtitlesLayout(
                alpha = 1f,
                iconResId = R.drawable.ic_bites_fastlane_subtitles_off,
                isEnabled = true
            )
            PlayerState.SubtitlesState.ON ->
                CydeVoControlsView.SubtitlesLayout(
                    alpha = 1f,
                    iconResId = R.drawable.ic_bites_fastlane_subtitles_on,
                    isEnabled = true
                )
        }
    }

    fun toVolumeIconRes(state: PlayerState.VolumeState): Int {
        return when (state) {
            PlayerState.VolumeState.OFF -> R.drawable.ic_bites_fastlane_volume_off
            PlayerState.VolumeState.ON -> R.drawable.ic_bites_fastlane_volume_on
        }
    }

    /**
     * hide() stops subscribers from casting back to the Subject and pushing values, and observeOn
     * moves delivery to uiScheduler. Each read of these getters builds a new chain.
     */
    val action: Observable<PlayerAction>
        get() = actionSubject
                .hide()
                .observeOn(uiScheduler)
    val isPlayVisible: Observable<Boolean>
        get() = isPlayVisibleSubject.hide().observeOn(uiScheduler)
    val isSubtitlesTextVisible: Observable<Boolean>
        get() = isSubtitlesTextVisibleSubject.hide().observeOn(uiScheduler)
    /**
     * Unlike the others, this stream drops repeats, so calling setProgress with an unchanged max
     * emits only the progress.
     */
    val progressMax: Observable<Int>
        get() = progressMaxSubject.distinctUntilChanged().observeOn(uiScheduler)
    val progress: Observable<Int>
        get() = progressSubject
                .hide()
                .observeOn(uiScheduler)
    val subtitlesLayout: Observable<CydeVoControlsView.SubtitlesLayout>
        get() = subtitlesLayoutSubject
                .hide()
                .observeOn(uiScheduler)
    val subtitlesText: Observable<String>
        get() = subtitlesTextSubject
                .hide()
                .observeOn(uiScheduler)
    val volumeIconResId: Observable<Int>
        get() = volumeIconResIdSubject
                .hide()
                .observeOn(uiScheduler)

    fun onPlayPressed() {
        eventSubject.onNext(PlayPressed)
    }

    fun onPausePressed() {
        eventSubject.onNext(PausePressed)
    }

    // What CydeVoControlsView calls: a tap on the bite pauses it, the play image resumes it, close
    // leaves the bites, read more opens the bite's link.
    fun onRootClick() = onPausePressed()

    fun onCloseClick() = onBackPressed()

    fun onPlayClick() = onPlayPressed()

    fun onReadMoreClick() = onFullscreenToggled()

    fun onShareClick() = onSeekStarted()

    /**
     * Subtitle and volume taps only report the event. The icons change later, when
     * setSubtitlesState or setVolumeState is called.
     */
    fun onSubtitlesClick() = eventSubject.onNext(SubtitlesClicked)

    fun onVolumeClick() = eventSubject.onNext(VolumeClicked)

    /** Called once the play image finished fading in (true) or out (false). */
    fun onPlayAnimationEnd(isVisible: Boolean) = setPlayVisible(isVisible)

    /**
     * These return the properties above in function form.
     */
    fun layout(): CydeVoControlsView.Layout = layout

    fun actionsObservable(): Observable<PlayerAction> = action

    fun isPlayVisibleObservable(): Observable<Boolean> = isPlayVisible

    fun isSubtitlesTextVisibleObservable(): Observable<Boolean> = isSubtitlesTextVisible

    fun progressMaxObservable(): Observable<Int> = progressMax

    fun progressObservable(): Observable<Int> = progress

    fun subtitlesLayoutObservable(): Observable<CydeVoControlsView.SubtitlesLayout> = subtitlesLayout

    fun subtitlesTextObservable(): Observable<String> = subtitlesText

    fun volumeIconObservable(): Observable<Int> = volumeIconResId

    // What the bite's presenter calls: while playing the play image is hidden, while paused it is
    // shown; the headline is the part of the controls that hides after a while.
    fun showPlaying(animate: Boolean) = hidePlay(animate)

    fun showPaused(animate: Boolean) = showPlay(animate)

    fun showControls() = resetPlayer()

    fun hideControls() = hideHeadline()

    fun updateProgress(progress: Int, progressMax: Int) = setProgress(progress, progressMax)

    fun showCaption(text: String) = showSubtitlesText(text)

    fun clearCaption() = hideSubtitlesText()

    companion object {
        // The base duration in milliseconds. Showing the play image uses it once, while hiding the
        // play image and the headline use it twice, so 200 ms.
        private const val ANIMATION_DURATION_MILLIS = 100L
    }
}
