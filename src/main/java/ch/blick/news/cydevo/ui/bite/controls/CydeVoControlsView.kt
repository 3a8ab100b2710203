/*
 * Renders player controls inside a ConstraintLayout and binds them to a presenter. setViewModel
 * routes taps to the presenter's callbacks and applies a one-time layout. It then subscribes to
 * eight presenter streams that update the progress bar, subtitles, volume icon and play image on
 * the inflated binding. Every subscription goes into one CompositeDisposable, which reload and
 * disposeSubscriptions empty so the view can be bound again. Action events start headline and
 * play-image animations, and the play-image animations report the resulting visibility back
 * through onPlayAnimationEnd.
 */
package ch.blick.news.cydevo.ui.bite.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.BitesFastlaneItemBindingImpl as BitesFastlaneControlsBinding
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsPresenter as CydeVoControlsViewModel
import player.actions.HideHeadlineWithAnimationAction
import player.actions.HidePlayWithAnimationAction
import player.actions.PlayerAction as CydeVoControlsViewModelAction
import player.actions.ResetPlayerAction
import player.actions.ShowPlayWithAnimationAction
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import app.widget4.Reloadable

class CydeVoControlsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), Reloadable {

    // Passing this view as parent with attach set to true adds the inflated controls as children
    // while the view is being constructed.
    private val binding = BitesFastlaneControlsBinding.inflate(LayoutInflater.from(context), this, true)
    private val disposables = CompositeDisposable()
    // This is assigned only in setViewModel. Animation end actions and observers read it, so any
    // use before that call throws UninitializedPropertyAccessException.
    private lateinit var viewModel: CydeVoControlsViewModel

    override fun reload() {
        // clear() keeps the container usable, so setViewModel can resubscribe on this view
        // afterwards, as disposeSubscriptions also allows.
        disposables.clear()
    }

    // This does not clear earlier subscriptions. Before binding another presenter, call
    // disposeSubscriptions or reload, or both presenters' streams will keep writing into the same
    // views.
    fun setViewModel(viewModel: CydeVoControlsViewModel) {
        this.viewModel = viewModel

        setThrottledFunctionClickListener { viewModel.onRootClick() }
        binding.cydeVoControlsCloseImage.setThrottledFunctionClickListener { viewModel.onCloseClick() }
        binding.cydeVoControlsPlayImage.setThrottledFunctionClickListener { viewModel.onPlayClick() }
        binding.cydeVoReadMoreText.setThrottledFunctionClickListener { viewModel.onReadMoreClick() }
        binding.cydeVoControlsShareImage.setThrottledFunctionClickListener { viewModel.onShareClick() }
        // Subtitles and volume use plain click listeners, unlike the controls above.
        binding.cydeVoControlsSubtitlesImage.setOnClickListener { viewModel.onSubtitlesClick() }
        binding.cydeVoControlsVolumeImage.setOnClickListener { viewModel.onVolumeClick() }

        // The layout is read once here rather than observed, so the headline and read-more state
        // change only when setViewModel runs again.
        setLayout(viewModel.layout())

        observePlayVisibility()
        observeSubtitlesVisibility()
        // Max is subscribed before progress because ProgressBar clamps progress to its current
        // max. If both emit on subscribe in the other order, a progress of 250 would be stored as
        // 100 under the default max.
        observeProgressMax()
        observeProgress()
        observeSubtitlesLayout()
        observeSubtitlesText()
        observeViewModelActions()
        observeVolumeIcon()
    }

    // This has the same effect as reload and leaves the container reusable for the next
    // setViewModel.
    fun disposeSubscriptions() {
        disposables.clear()
    }

    // In RxJava an error ends the subscription after Timber logs it. That property then stops
    // updating until the view is rebound, and the same holds for every observe method below.
    private fun observeProgress() {
        viewModel.progressObservable()
            .subscribe(
                ::setProgress,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeSubtitlesLayout() {
        viewModel.subtitlesLayoutObservable()
            .subscribe(
                ::setSubtitlesLayout,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeSubtitlesText() {
        viewModel.subtitlesTextObservable()
            .subscribe(
                ::setSubtitlesText,
                Timber::e,
            )
            .addTo(disposables)
    }

    // These are one-shot events that start animations, as opposed to state values that are simply
    // assigned.
    private fun observeViewModelActions() {
        viewModel.actionsObservable()
            .subscribe(
                ::handleViewModelAction,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeVolumeIcon() {
        viewModel.volumeIconObservable()
            .subscribe(
                ::setVolumeIconResId,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observePlayVisibility() {
        viewModel.isPlayVisibleObservable()
            .subscribe(
                ::setIsPlayVisible,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeSubtitlesVisibility() {
        viewModel.isSubtitlesTextVisibleObservable()
            .subscribe(
                ::setIsSubtitlesTextVisible,
                Timber::e,
            )
            .addTo(disposables)
    }

    private fun observeProgressMax() {
        viewModel.progressMaxObservable()
            .subscribe(
                ::setProgressMax,
                Timber::e,
            )
            .addTo(disposables)
    }

    // Any other PlayerAction subtype is ignored. The expression form evaluates to Unit for every
    // branch.
    private fun handleViewModelAction(action: CydeVoControlsViewModelAction) = when (action) {
        is HideHeadlineWithAnimationAction ->
            animateHeadlineOut(action.duration)

        is HidePlayWithAnimationAction ->
            fadePlayImageOut(action.duration)

        is ResetPlayerAction ->
            showHeadline()

        is ShowPlayWithAnimationAction ->
            showPlayWithAnimation(action.duration)

        else -> Unit
    }

    // Fades out the headline while sliding the subtitles by the distance between the two bottoms.
    // For example, a headline bottom of 300 and a subtitle bottom of 200 translate the subtitles
    // by 100 px.
    private fun animateHeadlineOut(duration: Long) {
        val headlineTextView = binding.cydeVoControlsHeadlineText
        val subtitleTextView = binding.cydeVoControlsSubtitlesText

        val alphaAnimator = ObjectAnimator.ofFloat(headlineTextView, View.ALPHA, 1f, 0f)
        // Both bottoms are measured when the animation is built, so the offset uses the current
        // layout.
        val translationYAnimator = ObjectAnimator.ofFloat(subtitleTextView, View.TRANSLATION_Y, 0f, (headlineTextView.bottom - subtitleTextView.bottom).toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translationYAnimator)
        animatorSet.duration = duration

        animatorSet.addListener(object : Animator.AnimatorListener {
            // The alpha and translation are restored after hiding so that a later showHeadline
            // shows the headline fully opaque with the subtitles unshifted.
            override fun onAnimationEnd(animation: Animator) {
                headlineTextView.visibility = View.GONE
                headlineTextView.alpha = 1f
                subtitleTextView.translationY = 0f
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    private fun fadePlayImageOut(duration: Long) {
        val playImageView = binding.cydeVoControlsPlayImage

        // ViewPropertyAnimator runs withEndAction only when the animation ends normally, not when
        // it is cancelled.
        playImageView.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                // Tell the view model the play image is now hidden
                viewModel.onPlayAnimationEnd(false)
                // Alpha is restored to 1 so that a later setIsPlayVisible(true) shows an opaque
                // image.
                playImageView.visibility = View.GONE
                playImageView.alpha = 1f
            }
            .start()
    }

    // Only visibility is set here; alpha is already 1 because animateHeadlineOut resets it at its
    // end.
    private fun showHeadline() {
        val headlineTextView = binding.cydeVoControlsHeadlineText
        headlineTextView.visibility = View.VISIBLE
    }

    private fun showPlayWithAnimation(duration: Long) {
        val playImageView = binding.cydeVoControlsPlayImage

        // Alpha is set to 0 before making the image visible so that it never shows at full opacity
        // before the fade starts.
        playImageView.alpha = 0f
        playImageView.visibility = View.VISIBLE

        playImageView.animate()
            .alpha(1f)
            .setDuration(duration)
            .withEndAction { viewModel.onPlayAnimationEnd(true) }
            .start()
    }

    // GONE removes the image from layout, not just from sight.
    private fun setIsPlayVisible(isPlayVisible: Boolean) {
        binding.cydeVoControlsPlayImage.visibility = if (isPlayVisible) View.VISIBLE else View.GONE
    }

    private fun setIsSubtitlesTextVisible(isSubtitlesTextVisible: Boolean) {
        binding.cydeVoControlsSubtitlesText.visibility = if (isSubtitlesTextVisible) View.VISIBLE else View.GONE
    }

    // A null headline leaves the TextView with empty text.
    private fun setLayout(layout: Layout) {
        binding.cydeVoReadMoreText.visibility = if (layout.isReadMoreVisible) View.VISIBLE else View.GONE
        binding.cydeVoControlsHeadlineText.apply {
            text = layout.headline
            visibility = if (layout.isHeadlineVisible) View.VISIBLE else View.GONE
        }
    }

    // ProgressBar clamps this value to its range between min and max.
    private fun setProgress(progress: Int) {
        binding.cydeVoControlsProgressBar.progress = progress
    }

    private fun setProgressMax(progressMax: Int) {
        binding.cydeVoControlsProgressBar.max = progressMax
    }

    // When isEnabled is false the image ignores taps, so onSubtitlesClick is not reached. The
    // alpha value sets how faded the icon looks.
    private fun setSubtitlesLayout(subtitlesLayout: SubtitlesLayout) = with(binding.cydeVoControlsSubtitlesImage) {
        setImageResource(subtitlesLayout.iconResId)
        alpha = subtitlesLayout.alpha
        isEnabled = subtitlesLayout.isEnabled
    }

    private fun setSubtitlesText(subtitles: String) {
        binding.cydeVoControlsSubtitlesText.text = subtitles
    }

    private fun setVolumeIconResId(volumeIconResId: Int) {
        binding.cydeVoControlsVolumeImage.setImageResource(volumeIconResId)
    }

    // This is applied once per setViewModel call through setLayout.
    data class Layout(
        val headline: String?,
        val isHeadlineVisible: Boolean,
        val isReadMoreVisible: Boolean,
    )

    // These values are pushed by the presenter's subtitles layout stream and applied to the
    // subtitles button.
    data class SubtitlesLayout(
        val alpha: Float,
        @DrawableRes val iconResId: Int,
        val isEnabled: Boolean,
    )
}
