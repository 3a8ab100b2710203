/*
 * Android player-controls overlay that draws its state from a ControlsViewModel and sends user
 * input back to it. Nothing works until setViewModel has run. It sets click and seek listeners
 * that call the model's emit methods, subscribes to seven Rx streams, and then asks the model to
 * hide. Each stream sets one part of the views: a Layout, VisibilityLayout, SeekBarLayout or
 * ButtonSizeLayout, a text, or a drawable id. The action stream starts the fade-out, the cancel
 * that clears everything, or the cast button setup.
 */
package ch.blick.news.seldato.ui.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.extensions.addTo
import app.extensions.getDrawableOrNull
import ch.blick.news.fr.databinding.ControlsViewBinding
import ch.blick.news.fr.databinding.setViewSize
import player.animation.actions.AnimationAction as ControlsViewModelAction
import player.animation.actions.CancelAnimationAction
import player.animation.actions.FadeOutAnimationAction
import player.animation.actions.ShowAnimationAction
import timber.log.Timber

class ControlsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    /**
     * Inflated with this view as parent and attached, so the layout's children sit directly inside
     * this ConstraintLayout.
     */
    private val binding: ControlsViewBinding
    /**
     * Holds every subscription made in setViewModel. dispose uses clear rather than dispose, so
     * the container can still accept subscriptions from a later setViewModel.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Set only by setViewModel. Any listener or bind method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ControlsViewModel

    /**
     * The view itself, so alpha, clickability and animations apply to the whole overlay at once.
     */
    private val rootContainer: ViewGroup
        get() = this

    init {
        binding = ControlsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindButtonSizeLayout() {
        // Each bind method logs stream errors with Timber. An error ends that subscription, so the
        // matching part of the view stops updating.
        viewModel.buttonSizeLayout.subscribe(this::setButtonSizeLayout, Timber::e).addTo(disposables)
    }

    private fun bindCastDescription() {
        viewModel.castDescription.subscribe(this::setCastDescription, Timber::e).addTo(disposables)
    }

    private fun bindFullscreenButtonResId() {
        viewModel.fullscreenButtonResId.subscribe(this::setFullscreenButtonResId, Timber::e).addTo(disposables)
    }

    private fun bindLayoutChanges() {
        viewModel.layout.subscribe(this::handleLayoutChange, Timber::e).addTo(disposables)
    }

    private fun bindSeekBarLayout() {
        viewModel.seekBarLayout.subscribe(this::handleSeekBarLayoutChange, Timber::e).addTo(disposables)
    }

    private fun bindViewModelAction() {
        viewModel.actions.subscribe(this::handleViewModelAction, Timber::e).addTo(disposables)
    }

    private fun bindVisibilityLayout() {
        viewModel.visibilityLayout.subscribe(this::handleVisibilityLayoutChange, Timber::e).addTo(disposables)
    }

    /**
     * The listener is removed before cancel, so a fade that is cut short does not call
     * emitFadeOutEnd. Clearing the subscriptions stops all further updates, including later
     * actions, until setViewModel runs again.
     */
    private fun dispose() {
        rootContainer.animate().setListener(null).cancel()
        disposables.clear()
    }

    /**
     * Only alpha is animated, down to 0 over the given milliseconds. Views stay laid out, and the
     * model is told when the fade finishes.
     */
    private fun fadeOutControls(duration: Long) {
        rootContainer.animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.emitFadeOutEnd()
            }
        })
    }

    /**
     * Progress changes during a drag are ignored. The model gets one emitSeekStart on touch and
     * one emitSeekTo with the final progress on release, in seek-bar units from 0 to seekBarMax;
     * for example, releasing at 250 of max 1000 sends 250.
     */
    private fun createSeekBarListener() = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            viewModel.emitSeekStart()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            viewModel.emitSeekTo(seekBar.progress)
        }
    }

    /**
     * max is set before progress because ProgressBar clamps progress to the current max. With an
     * old max of 100, setting progress 300 first would store 100.
     */
    private fun handleLayoutChange(layout: Layout) {
        binding.playPauseButton.isActivated = layout.isPlayPauseButtonActivated
        binding.captionsButton.apply {
            // Clickable and enabled both follow the same flag, so a disabled captions button
            // ignores taps.
            isClickable = layout.isCaptionsButtonEnabled
            isActivated = layout.isCaptionsButtonActivated
            isEnabled = layout.isCaptionsButtonEnabled
        }
        binding.soundButton.isActivated = layout.isSoundButtonActivated
        binding.progressText.text = layout.progressText
        binding.liveButton.isActivated = layout.isLiveButtonActivated
        binding.seekBar.apply {
            max = layout.seekBarMax
            progress = layout.seekBarProgress
            secondaryProgress = layout.seekBarSecondaryProgress
            showLabelOnTouch = layout.isSeekBarLabelVisibleOnTouch
        }
        // setOnClickListener in setViewModel makes the overlay clickable. This later call can turn
        // that off, and then emitControlsClick stops firing.
        rootContainer.isClickable = layout.isControlsClickable
    }

    private fun handleSeekBarLayoutChange(layout: SeekBarLayout) {
        // Drawables are reloaded from the model's resource ids each time this layout arrives.
        binding.seekBar.progressDrawable = context.getDrawableOrNull(layout.progressResId)
        binding.seekBar.thumb = context.getDrawableOrNull(layout.thumbResId)
        // The bottom margin is in pixels; changing it makes the seek bar lay out again.
        binding.seekBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = layout.marginBottomPx
        }
    }

    /**
     * Only these three action types have an effect; any other AnimationAction is ignored.
     */
    private fun handleViewModelAction(action: ControlsViewModelAction) {
        when (action) {
            is FadeOutAnimationAction -> fadeOutControls(action.duration)
            is CancelAnimationAction -> dispose()
            is ShowAnimationAction -> setupCastButton()
        }
    }

    /**
     * Each flag switches one child between VISIBLE and GONE, so hidden children give up their
     * layout space.
     */
    private fun handleVisibilityLayoutChange(visibilityLayout: VisibilityLayout) {
        binding.apply {
            castDescriptionTextView.isVisible = visibilityLayout.isCastDescriptionVisible
            controlsBackground.isVisible = visibilityLayout.isControlsBackgroundVisible
            playPauseButton.isVisible = visibilityLayout.isPlayPauseButtonVisible
            fullscreenButton.isVisible = visibilityLayout.isFullscreenButtonVisible
            floatingModeEnterButton.isVisible = visibilityLayout.isFloatingModeEnterButtonVisible
            recommendationsButton.isVisible = visibilityLayout.isRecommendationsButtonVisible
            captionsButton.isVisible = visibilityLayout.isCaptionsButtonVisible
            castButton.isVisible = visibilityLayout.isCastButtonVisible
            soundButton.isVisible = visibilityLayout.isSoundButtonVisible
            progressText.isVisible = visibilityLayout.isProgressTextVisible
            liveButton.isVisible = visibilityLayout.isLiveButtonVisible
            seekBar.isVisible = visibilityLayout.isSeekBarVisible
        }
        // The whole overlay is hidden by alpha, not visibility. It keeps its layout and click
        // handling, and this is the same value that fadeOutControls animates.
        rootContainer.alpha = if (visibilityLayout.isControlsContainerVisible) 1f else 0f
    }

    private fun setupCastButton() {
        // Connects the cast button to the Cast framework's route picker. This runs again on each
        // ShowAnimationAction.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(context, binding.castButton)
    }

    /**
     * Play/pause has its own size. The other six buttons share bottomButtonsSizePx; the live
     * button is not resized here.
     */
    private fun setButtonSizeLayout(buttonSizeLayout: ButtonSizeLayout) {
        binding.playPauseButton.setViewSize(buttonSizeLayout.playPauseButtonSizePx)
        binding.fullscreenButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
        binding.floatingModeEnterButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
        binding.recommendationsButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
        binding.captionsButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
        binding.castButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
        binding.soundButton.setViewSize(buttonSizeLayout.bottomButtonsSizePx)
    }

    /**
     * A null description clears the text.
     */
    private fun setCastDescription(castDescription: String?) {
        binding.castDescriptionTextView.text = castDescription
    }

    private fun setFullscreenButtonResId(@DrawableRes buttonResId: Int) {
        binding.fullscreenButton.setImageResource(buttonResId)
    }

    /**
     * Call once per model before the view is used. A second call without a CancelAnimationAction
     * in between keeps the earlier subscriptions, so every update is applied twice.
     */
    internal fun setViewModel(viewModel: ControlsViewModel) {
        this.viewModel = viewModel

        rootContainer.setOnClickListener { viewModel.emitControlsClick() }
        binding.captionsButton.setOnClickListener { viewModel.emitCaptionsClick() }
        binding.fullscreenButton.setOnClickListener { viewModel.emitFullscreenClick() }
        binding.liveButton.setOnClickListener { viewModel.emitLiveClick() }
        binding.floatingModeEnterButton.setOnClickListener { viewModel.emitFloatingModeEnterClick() }
        binding.playPauseButton.setOnClickListener { viewModel.emitPlayPauseClick() }
        binding.recommendationsButton.setOnClickListener { viewModel.emitRecommendationsClick() }
        binding.soundButton.setOnClickListener { viewModel.emitSoundClick() }
        binding.seekBar.setOnSeekBarChangeListener(createSeekBarListener())

        bindButtonSizeLayout()
        bindCastDescription()
        bindFullscreenButtonResId()
        bindLayoutChanges()
        bindSeekBarLayout()
        bindViewModelAction()
        bindVisibilityLayout()

        // Called last, after all streams are subscribed, so any state the model emits in response
        // reaches this view.
        viewModel.requestHide()
    }

    /**
     * Pixel sizes applied by setButtonSizeLayout.
     */
    data class ButtonSizeLayout(
        val bottomButtonsSizePx: Int,
        val playPauseButtonSizePx: Int,
    )

    /**
     * Bottom margin in pixels, plus drawable ids for the seek bar track and thumb.
     */
    data class SeekBarLayout(
        val marginBottomPx: Int,
        @DrawableRes val progressResId: Int,
        @DrawableRes val thumbResId: Int,
    )

    /**
     * Per-update control state. seekBarMax, seekBarProgress and seekBarSecondaryProgress share the
     * units that emitSeekTo reports back.
     */
    data class Layout(
        val isCaptionsButtonActivated: Boolean,
        val isCaptionsButtonEnabled: Boolean,
        val isControlsClickable: Boolean,
        val isLiveButtonActivated: Boolean,
        val isPlayPauseButtonActivated: Boolean,
        val isSeekBarLabelVisibleOnTouch: Boolean,
        val isSoundButtonActivated: Boolean,
        val progressText: String,
        val seekBarMax: Int,
        val seekBarProgress: Int,
        val seekBarSecondaryProgress: Int,
    )

    /**
     * Each flag drives one child's GONE or VISIBLE state, except isControlsContainerVisible, which
     * sets the overlay's alpha to 1 or 0.
     */
    data class VisibilityLayout(
        val isCaptionsButtonVisible: Boolean,
        val isCastButtonVisible: Boolean,
        val isCastDescriptionVisible: Boolean,
        val isControlsBackgroundVisible: Boolean,
        val isControlsContainerVisible: Boolean,
        val isFloatingModeEnterButtonVisible: Boolean,
        val isFullscreenButtonVisible: Boolean,
        val isLiveButtonVisible: Boolean,
        val isPlayPauseButtonVisible: Boolean,
        val isProgressTextVisible: Boolean,
        val isRecommendationsButtonVisible: Boolean,
        val isSeekBarVisible: Boolean,
        val isSoundButtonVisible: Boolean,
    )
}
