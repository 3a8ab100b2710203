/*
 * Hosts the video player layout, inflated through data binding into this FrameLayout, and drives
 * it from a SeldaToPlayerPresenter. Assigning the presenter hands sub-view-models to the child
 * views, subscribes to the floating-exit, progress-bar and action streams, wires both buttons and
 * then calls startPlayback. All subscriptions share one CompositeDisposable, which only resetView
 * clears. Action events are dispatched to window-flag, button, recommendations or reset changes,
 * and stream errors are only logged.
 */
package app.seldato.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.FrameLayout

import androidx.core.view.isVisible

import ads.controls.AdControlsPresenter
import ads.controls.ImaControlsView

import app.databinding3.VideoPlayerBindingBase
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener

import ch.blick.news.seldato.ui.recommendations.RecommendationsSnapController
import ch.blick.news.fr.R

import androidx.databinding.DataBindingUtil

import io.reactivex.rxjava3.disposables.CompositeDisposable

class SeldaToPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {
    /**
     * Passing attachToParent true adds the inflated layout as a child of this view at
     * construction.
     */
    private val binding = DataBindingUtil.inflate<VideoPlayerBindingBase>(LayoutInflater.from(context),
            R.layout.blick_tv_player_view,
            this,
            true,
            null)
    private val disposables = CompositeDisposable()

    /**
     * A null assignment returns before touching the field, so the previous presenter stays. The
     * field is stored first because the bind helpers read viewModel back through the getter.
     */
    var viewModel: SeldaToPlayerPresenter? = null
        set(value) {
            field = value ?: return

            bindFloatingExitEvents()

            bindProgressBarEvents()

            bindViewModelActions()

            binding.floatingModeExitButton.setThrottledFunctionClickListener {
                value.publishDebugEvent()
            }

            binding.unmuteCtaButton.setThrottledFunctionClickListener {
                value.handleStartCast()
            }

            binding.controlsView.setViewModel(value.controlsViewModel())
            binding.graphicsView.setViewModel(value.graphicsViewModel())
            binding.errorView.setViewModel(value.errorViewModel())
            binding.playerView.setViewModel(value.playerViewModel)
            // Ad controls and recommendations are bound only when the presenter supplies them.
            value.playerControls?.let {
                bindImaControls(it)
            }
            value.recommendationsView?.let {
                setRecommendationsViewModel(it)
            }

            value.startPlayback()
        }

    /**
     * Adds a hidden ad-controls overlay to the player container. When getJwPlayer returns a
     * player, the overlay is registered as a friendly obstruction with purpose OTHER. When it
     * returns null, the overlay is still added but not registered.
     */
    private fun bindImaControls(imaControlsViewModel: AdControlsPresenter) {
        val view = ImaControlsView(binding.root.context).apply {
            visibility = View.GONE
            setViewModel(imaControlsViewModel)
        }
        binding.seldaToPlayerContainer.addView(view)
        binding.playerView.getJwPlayer()?.friendlyAdObstructions?.addObstruction(
            com.jwplayer.pub.api.FriendlyObstruction(view, com.jwplayer.pub.api.FriendlyObstruction.Purpose.OTHER))
    }

    /**
     * Both window-flag helpers act only when the context is an AppCompatActivity. For any other
     * context they do nothing.
     */
    private fun releaseScreenOn() {
        (context as? androidx.appcompat.app.AppCompatActivity)?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
    }

    private fun acquireScreenOn() {
        (context as? androidx.appcompat.app.AppCompatActivity)?.window?.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The text changes at once, and the button shows later through this view's message queue. For
     * example, delayInMs 2000 shows it two seconds after the action arrives.
     */
    private fun showUnmuteCta(action: ShowUnmuteCtaButtonAction) {
        binding.unmuteCtaButton.text = action.text

        postDelayed({ binding.unmuteCtaButton.show() }, action.delayInMs)
    }

    /**
     * Any action type not listed here is ignored.
     */
    private fun handleViewModelAction(action: SeldaToPlayerViewModelAction) {
        when (action) {
            is ClearKeepScreenOnAction -> releaseScreenOn()
            is KeepScreenOnAction -> acquireScreenOn()
            is HideCtaAction -> hideCta()
            is ResetViewAction -> resetView()
            is SetRecommendationsViewModelAction -> setRecommendationsViewModel(action.viewModel)
            is ShowUnmuteCtaButtonAction -> showUnmuteCta(action)
        }
    }

    private fun hideCta() {
        binding.unmuteCtaButton.hide()
    }

    /**
     * Disposables are cleared first, so no further presenter events reach the view during
     * teardown. removeAllViews detaches the inflated layout and leaves this view empty.
     */
    private fun resetView() {
        disposables.clear()
        releaseScreenOn()
        hideCta()
        binding.unmuteCtaButton.setOnClickListener(null)
        binding.floatingModeExitButton.setOnClickListener(null)
        removeAllViews()
    }

    /**
     * Nothing subscribes if viewModel is null. Each stream below logs its error with Timber and
     * then ends, so the view stops following it.
     */
    private fun bindFloatingExitEvents() {
        viewModel?.floatingExitVisibility()?.subscribe({ isVisible ->
            setIsFloatingModeExitButtonVisible(isVisible)
        }, {
            timber.log.Timber.e(it)
        })?.addTo(disposables)
    }

    private fun setIsFloatingModeExitButtonVisible(isFloatingModeExitButtonVisible: Boolean) {
        binding.floatingModeExitButton.isVisible = isFloatingModeExitButtonVisible
    }

    private fun setIsProgressBarVisible(isProgressBarVisible: Boolean) {
        binding.progressBar.isVisible = isProgressBarVisible
    }

    private fun setRecommendationsViewModel(viewModel: RecommendationsSnapController) {
        binding.recommendationsView.setViewModel(viewModel)
    }

    private fun bindProgressBarEvents() {
        viewModel?.progressBarSubject()?.subscribe({
            setIsProgressBarVisible(it)
        }, {
            timber.log.Timber.e(it)
        })?.addTo(disposables)
    }

    private fun bindViewModelActions() {
        // No scheduler is applied, so actions run on whichever thread the presenter's stream emits
        // on.
        viewModel?.actionEvents()?.subscribe({
            handleViewModelAction(it)
        }, {
            timber.log.Timber.e(it)
        })?.addTo(disposables)
    }
}

// The player layout's binding names its views by their order; these are the two whose field names
// differ from their role in this view.
private val VideoPlayerBindingBase.floatingModeExitButton get() = posterImage
/**
 * bindImaControls adds the ad-controls overlay to this container.
 */
private val VideoPlayerBindingBase.seldaToPlayerContainer get() = rootLayout
