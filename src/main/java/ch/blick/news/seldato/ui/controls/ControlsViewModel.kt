/*
 * Keeps the state of a player controls overlay in RxJava subjects and turns view input into app
 * events and animation actions. Each setter builds a new immutable Layout, VisibilityLayout,
 * ButtonSizeLayout or SeekBarLayout and pushes it into a BehaviorSubject. The observe methods
 * replay that subject's latest value to the view on uiScheduler. Button availability is remembered
 * in has* flags, so toggling the whole overlay with setVisible recombines them, while per-button
 * setters patch the current layout only when the container is shown. Taps go out as AppEvents on a
 * publish stream and animation requests as AnimationActions; after a fade-out, emitFadeOutEnd
 * marks the overlay hidden.
 */
package ch.blick.news.seldato.ui.controls

import player.animation.actions.AnimationAction
import player.animation.actions.CancelAnimationAction
import player.animation.actions.FadeOutAnimationAction
import player.animation.actions.ShowAnimationAction
import ch.blick.news.seldato.ui.controls.ControlsView.ButtonSizeLayout
import ch.blick.news.seldato.ui.controls.ControlsView.Layout
import ch.blick.news.seldato.ui.controls.ControlsView.SeekBarLayout
import ch.blick.news.seldato.ui.controls.ControlsView.VisibilityLayout
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.events.ControlsSeekBarStopTrackingEvent
import app.events.ControlsFloatingModeEnterClickEvent
import app.events.ControlsSeekBarStartTrackingEvent
import app.events.AppEvent
import app.events.ExitFullscreenEvent
import app.events.FullscreenEvent
import app.events.MuteEvent
import app.events.NextEvent
import app.events.PauseEvent
import app.events.PlayEvent
import app.events.ReplayEvent
import app.events.SeekEvent
import app.events.StopEvent
import app.events.UnmuteEvent
import app.extensions.addTo
import logging.Logger
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timeformat.TimeFormatter

internal class ControlsViewModel(
    private val progressTextFormatter: TimeFormatter,
    private val uiScheduler: Scheduler
) {

    companion object {
        /**
         * Default drawable resources: the seek bar pair seeds createDefaultSeekBarLayout, and the
         * fullscreen icon seeds the fullscreen button stream until setFullscreenButtonResId
         * replaces it.
         */
        object DrawableRes {
            val fullscreenEnterIconRes = R.drawable.ic_seldato_fullscreen_enter
            val seekBarRes = R.drawable.controls_seek_bar
            val seekBarThumbRes = R.drawable.controls_seek_bar_thumb
        }
    }

    /**
     * Holds only the subscriptions made by hideWhenVisible; the subjects are not in it, so
     * dispose() stops those watchers but never completes any stream.
     */
    private val disposables = CompositeDisposable()
    /**
     * Publish subjects keep no value, so a view that subscribes to actions or events after an
     * emission never sees it, unlike the behavior subjects below, which replay their latest value.
     */
    private val actionsSubject: Subject<AnimationAction> = PublishSubject.create()
    /**
     * Lazy, so the default is built on first use of the subject; by setButtonSizes' argument order
     * the default is 96 px for the bottom buttons and 192 px for play/pause.
     */
    private val buttonSizeLayoutSubject: Subject<ButtonSizeLayout> by lazy {
        BehaviorSubject.createDefault(createDefaultButtonSize())
    }
    /**
     * Has no default, so castDescription subscribers get nothing until setCastDescription runs,
     * and then only the latest text.
     */
    private val castDescriptionSubject: Subject<String> by lazy { BehaviorSubject.create<String>() }
    private val eventsSubject: Subject<AppEvent> = PublishSubject.create()
    private val fullscreenButtonResIdSubject: Subject<Int> by lazy {
        BehaviorSubject.createDefault(DrawableRes.fullscreenEnterIconRes)
    }
    private val layoutSubject by lazy { BehaviorSubject.createDefault(this.createDefaultLayout()) }
    private val seekBarLayoutSubject: Subject<SeekBarLayout> by lazy {
        BehaviorSubject.createDefault(createDefaultSeekBarLayout())
    }
    /**
     * Starts hidden: createVisibilityState(false) makes every flag false whatever the has* fields
     * hold when the lazy value is first built, on the first setter call or subscription.
     */
    private val visibilityLayoutSubject by lazy { BehaviorSubject.createDefault(createVisibilityState(false)) }
    /**
     * The non-null assertion relies on the subject being created with a default, and nothing here
     * terminates it, so it holds a value.
     */
    private val visibilityLayoutValue: VisibilityLayout
        get() = visibilityLayoutSubject.value!!

    /**
     * Requested availability of each optional control, kept apart from the published layout so
     * that hiding the overlay does not lose it; createVisibilityState ANDs each flag with the
     * overall visibility. Captions, fullscreen and seek bar start on, the rest off.
     */
    private var hasCaptionsButton = true
    private var hasCastButton = false
    private var hasCastDescription = false
    private var hasFloatingModeEnterButton = false
    private var hasFullscreenButton = true
    private var hasLiveButton = false
    private var hasRecommendationsButton = false
    private var hasSeekBar = true

    private fun createDefaultButtonSize() =
        ButtonSizeLayout(96, 192)

    private fun createDefaultLayout() =
        Layout(
            isCaptionsButtonActivated = false,
            isCaptionsButtonEnabled = false,
            isControlsClickable = false,
            isLiveButtonActivated = false,
            isPlayPauseButtonActivated = false,
            isSeekBarLabelVisibleOnTouch = true,
            isSoundButtonActivated = false,
            progressText = "",
            seekBarMax = 0,
            seekBarProgress = 0,
            0
        )

    /**
     * By setSeekBarLayout's argument order, 144 is the bottom margin in px.
     */
    private fun createDefaultSeekBarLayout() =
        SeekBarLayout(144, DrawableRes.seekBarRes, DrawableRes.seekBarThumbRes)

    /**
     * Unlike createVisibilityState, this ignores the has* flags: the container, background and
     * seek bar are shown while every button and the progress text are hidden.
     */
    private fun createDefaultVisibility() =
        VisibilityLayout(
            isCaptionsButtonVisible = false,
            isCastButtonVisible = false,
            isCastDescriptionVisible = false,
            isControlsBackgroundVisible = true,
            isControlsContainerVisible = true,
            isFloatingModeEnterButtonVisible = false,
            isFullscreenButtonVisible = false,
            isLiveButtonVisible = false,
            isPlayPauseButtonVisible = false,
            isProgressTextVisible = false,
            isRecommendationsButtonVisible = false,
            isSeekBarVisible = true,
            isSoundButtonVisible = false
        )

    private fun emitVisibilityShown() {
        actionsSubject.onNext(ShowAnimationAction)
    }

    /**
     * Whether the overlay container is currently shown, and false if the subject holds no value;
     * per-button setters and emitControlsClick branch on it.
     */
    private fun hasVisibilityState() =
        visibilityLayoutSubject.value?.isControlsContainerVisible ?: false

    /**
     * hide() stops callers from casting back to the subject and pushing values; observeOn moves
     * delivery onto uiScheduler.
     */
    fun observeActions(): Observable<AnimationAction> =
        actionsSubject.hide().observeOn(uiScheduler)

    fun observeButtonSizeLayout(): Observable<ButtonSizeLayout> =
        buttonSizeLayoutSubject.hide().observeOn(uiScheduler)

    fun observeCastDescription(): Observable<String> =
        castDescriptionSubject.hide().observeOn(uiScheduler)

    /**
     * There is no observeOn here, so subscribers get events on whichever thread called the emit
     * method.
     */
    fun observeEvents(): Observable<AppEvent> =
        eventsSubject.hide()

    fun observeFullscreenButtonResId(): Observable<Int> =
        fullscreenButtonResIdSubject.hide().observeOn(uiScheduler)

    fun observeLayout(): Observable<Layout> =
        layoutSubject.hide().observeOn(uiScheduler)

    fun observeSeekBarLayout(): Observable<SeekBarLayout> =
        seekBarLayoutSubject.hide().observeOn(uiScheduler)

    fun observeVisibilityLayout(): Observable<VisibilityLayout> =
        visibilityLayoutSubject.hide().observeOn(uiScheduler)

    /**
     * Each click handler puts exactly one fixed event on the events stream; the view decides which
     * handler to call.
     */
    internal fun emitCaptionsClick() {
        eventsSubject.onNext(ReplayEvent)
    }

    internal fun emitCastClick() {
        eventsSubject.onNext(SeekEvent)
    }

    internal fun emitFullscreenClick() {
        eventsSubject.onNext(MuteEvent)
    }

    internal fun emitMuteClick() {
        eventsSubject.onNext(UnmuteEvent)
    }

    internal fun emitLiveClick() {
        eventsSubject.onNext(FullscreenEvent)
    }

    internal fun emitPlayPause() {
        eventsSubject.onNext(StopEvent)
    }

    internal fun emitRecommendationsClick() {
        eventsSubject.onNext(ExitFullscreenEvent)
    }

    /**
     * Seek bar tracking is bracketed by emitSeekStart and this call, and the final progress
     * travels on the stop event.
     */
    internal fun emitSeekTo(progress: Int) {
        eventsSubject.onNext(ControlsSeekBarStopTrackingEvent(progress))
    }

    internal fun emitSettingsClick() {
        eventsSubject.onNext(NextEvent)
    }

    internal fun emitSkipBackward() {
        eventsSubject.onNext(PlayEvent)
    }

    internal fun emitSkipForward() {
        eventsSubject.onNext(PauseEvent)
    }

    internal fun requestHide() {
        hideWhenVisible()
    }

    /**
     * The cancel action goes out first. Disposing the composite does not touch actionsSubject, so
     * action subscribers still get it. After this, hideWhenVisible watchers no longer fire.
     */
    internal fun dispose() {
        actionsSubject.onNext(CancelAnimationAction)
        disposables.dispose()
    }

    // Emits the show action once, on the first visibility layout with the cast button visible
    fun hideWhenVisible() {
        // Goes through observeVisibilityLayout, so the filter runs on uiScheduler. Because the
        // behavior subject replays its current value, a layout that already shows the cast button
        // triggers the action right after subscribing. firstElement ends the subscription after
        // one match, and addTo lets dispose() cancel one still pending. Each call adds another
        // watcher.
        observeVisibilityLayout()
            .filter { it.isCastButtonVisible }
            .firstElement()
            .subscribe({ emitVisibilityShown() }, Logger::e)
            .addTo(disposables)
    }

    /**
     * The Layout setters all copy the current Layout with fields changed and publish it; with no
     * current value nothing is emitted, and a value equal to the old one is still emitted.
     */
    internal fun setActivated(isActivated: Boolean) {
        layoutSubject.value
            ?.copy(isCaptionsButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    internal fun setButtonSizes(
        bottomButtonsSizePx: Int,
        playPauseButtonSizePx: Int
    ) {
        val buttonSizeLayout =
            ButtonSizeLayout(
                bottomButtonsSizePx,
                playPauseButtonSizePx
            )

        buttonSizeLayoutSubject.onNext(buttonSizeLayout)
    }

    internal fun setCastDescription(castDescription: String) {
        castDescriptionSubject.onNext(castDescription)
    }

    /**
     * The flag is stored first so that a later setVisible(true) uses it. The published layout is
     * patched only while the container is visible, so a hidden overlay keeps every button false.
     * Example: while hidden, setCaptionsButtonVisible(true) emits nothing, and the next
     * setVisible(true) publishes isCaptionsButtonVisible = true.
     */
    internal fun setCaptionsButtonVisible(hasCaptionsButton: Boolean) {
        this.hasCaptionsButton = hasCaptionsButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isCaptionsButtonVisible = hasCaptionsButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setCastButtonVisible(hasCastButton: Boolean) {
        this.hasCastButton = hasCastButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isCastButtonVisible = hasCastButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setCastDescriptionVisible(hasCastDescription: Boolean) {
        this.hasCastDescription = hasCastDescription

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isCastDescriptionVisible = hasCastDescription)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setClickable(isClickable: Boolean) {
        layoutSubject.value
            ?.copy(isControlsClickable = isClickable)
            ?.let { layoutSubject.onNext(it) }
    }

    /**
     * Rebuilds the whole visibility layout from the has* flags rather than copying the current
     * one, so any state set by resetVisibility or the per-button setters is replaced.
     */
    internal fun setVisible(isVisible: Boolean) {
        val visibilityLayout = createVisibilityState(isVisible)

        visibilityLayoutSubject.onNext(visibilityLayout)
    }

    internal fun setFloatingModeEnterVisible(hasFloatingModeEnterButton: Boolean) {
        this.hasFloatingModeEnterButton = hasFloatingModeEnterButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isFloatingModeEnterButtonVisible = hasFloatingModeEnterButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setFullscreenButtonResId(fullscreenButtonResId: Int) =
        fullscreenButtonResIdSubject.onNext(fullscreenButtonResId)

    internal fun setFullscreenButtonVisible(hasFullscreenButton: Boolean) {
        this.hasFullscreenButton = hasFullscreenButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isFullscreenButtonVisible = hasFullscreenButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    /**
     * Only isLiveButtonVisible is patched here; isProgressTextVisible, which createVisibilityState
     * derives from the live flag, is recomputed on the next setVisible call.
     */
    internal fun setLiveButtonVisible(hasLiveButton: Boolean) {
        this.hasLiveButton = hasLiveButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isLiveButtonVisible = hasLiveButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setRecommendationsButtonVisible(hasRecommendationsButton: Boolean) {
        this.hasRecommendationsButton = hasRecommendationsButton

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isRecommendationsButtonVisible = hasRecommendationsButton)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setSeekBarVisible(hasSeekBar: Boolean) {
        this.hasSeekBar = hasSeekBar

        if (hasVisibilityState()) {
            visibilityLayoutValue
                .copy(isSeekBarVisible = hasSeekBar)
                .let { visibilityLayoutSubject.onNext(it) }
        }
    }

    internal fun setSeekBarLayout(
        marginBottomPx: Int,
        progressResId: Int,
        thumbResId: Int
    ) {
        val seekBarLayout = SeekBarLayout(marginBottomPx, progressResId, thumbResId)

        seekBarLayoutSubject.onNext(seekBarLayout)
    }

    internal fun setPlayActivated(isActivated: Boolean) {
        layoutSubject.value
            ?.copy(isLiveButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    internal fun setPauseActivated(isActivated: Boolean) {
        layoutSubject.value
            ?.copy(isPlayPauseButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    /**
     * Seek bar max and progress are taken straight from the millisecond values, so the bar's scale
     * is milliseconds. For example, setProgress(60000, 15000) gives max 60000 and progress 15000,
     * with text from progressTextFormatter. All three fields go out in one emission.
     */
    internal fun setProgress(durationInMs: Int, playheadInMs: Int) {
        val progressText = formatProgressText(durationInMs, playheadInMs)

        layoutSubject.value
            ?.copy(
                progressText = progressText,
                seekBarMax = durationInMs,
                seekBarProgress = playheadInMs
            )
            ?.let { layoutSubject.onNext(it) }
    }

    internal fun setCastVisible(isVisible: Boolean) {
        layoutSubject.value
            ?.copy(isSeekBarLabelVisibleOnTouch = isVisible)
            ?.let { layoutSubject.onNext(it) }
    }

    internal fun setEnabled(isEnabled: Boolean) {
        layoutSubject.value
            ?.copy(isCaptionsButtonEnabled = isEnabled)
            ?.let { layoutSubject.onNext(it) }
    }

    internal fun setMuteActivated(isActivated: Boolean) {
        layoutSubject.value
            ?.copy(isSoundButtonActivated = isActivated)
            ?.let { layoutSubject.onNext(it) }
    }

    /**
     * After this hasVisibilityState is true, because the default shows the container, so
     * per-button setters patch this layout until the next setVisible.
     */
    internal fun resetVisibility() {
        createDefaultVisibility()
            .let { visibilityLayoutSubject.onNext(it) }
    }

    private fun formatProgressText(durationInMs: Int, playheadInMs: Int): String {
        return progressTextFormatter.formatProgress(durationInMs, playheadInMs)
    }

    /**
     * Play/pause, sound, background and container follow isVisible alone, while optional buttons
     * also need their has* flag. Progress text shows only without a live button. Example:
     * isVisible = true with hasLiveButton = true gives isLiveButtonVisible = true and
     * isProgressTextVisible = false; isVisible = false makes every field false.
     */
    internal fun createVisibilityState(isVisible: Boolean): VisibilityLayout {
        return VisibilityLayout(
            isCaptionsButtonVisible = isVisible && hasCaptionsButton,
            isCastButtonVisible = isVisible && hasCastButton,
            isCastDescriptionVisible = isVisible && hasCastDescription,
            isControlsBackgroundVisible = isVisible,
            isControlsContainerVisible = isVisible,
            isFloatingModeEnterButtonVisible = isVisible && hasFloatingModeEnterButton,
            isFullscreenButtonVisible = isVisible && hasFullscreenButton,
            isLiveButtonVisible = isVisible && hasLiveButton,
            isPlayPauseButtonVisible = isVisible,
            isProgressTextVisible = isVisible && !hasLiveButton,
            isRecommendationsButtonVisible = isVisible && hasRecommendationsButton,
            isSeekBarVisible = isVisible && hasSeekBar,
            isSoundButtonVisible = isVisible
        )
    }

    // The streams and clicks under the names the controls view uses.
    internal val actions: Observable<AnimationAction> get() = observeActions()
    /**
     * Each read calls the matching observe method and builds a fresh observeOn chain over the same
     * shared subject.
     */
    internal val buttonSizeLayout: Observable<ButtonSizeLayout> get() = observeButtonSizeLayout()
    internal val castDescription: Observable<String> get() = observeCastDescription()
    internal val fullscreenButtonResId: Observable<Int> get() = observeFullscreenButtonResId()
    internal val layout: Observable<Layout> get() = observeLayout()
    internal val seekBarLayout: Observable<SeekBarLayout> get() = observeSeekBarLayout()
    internal val visibilityLayout: Observable<VisibilityLayout> get() = observeVisibilityLayout()

    internal fun emitPlayPauseClick() = emitPlayPause()

    internal fun emitSoundClick() = emitMuteClick()

    internal fun emitFloatingModeEnterClick() {
        eventsSubject.onNext(ControlsFloatingModeEnterClickEvent)
    }

    internal fun emitSeekStart() {
        eventsSubject.onNext(ControlsSeekBarStartTrackingEvent)
    }

    /**
     * A tap on the controls: shown controls fade out, hidden ones appear.
     */
    internal fun emitControlsClick() {
        // The fade-out changes no visibility state: the container stays marked visible until
        // emitFadeOutEnd runs, so a second tap before then requests another fade-out.
        if (hasVisibilityState()) {
            emitShowControls()
        } else {
            setVisible(true)
        }
    }

    /**
     * The fade-out animation ended, so the controls are hidden for good.
     */
    internal fun emitFadeOutEnd() {
        // Rebuilds from the has* flags with isVisible false, so every field becomes false and
        // per-button setters then only store their flags.
        setVisible(false)
    }

    internal fun emitShowControls() {
        // Sends a fade-out action with a 250 ms duration on the actions stream; the visibility
        // layout is left unchanged here.
        actionsSubject.onNext(FadeOutAnimationAction(duration = 250L))
    }

}
