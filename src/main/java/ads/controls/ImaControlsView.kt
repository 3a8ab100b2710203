/*
 * Shows ad playback controls in a ConstraintLayout and binds them to an AdControlsPresenter
 * through RxJava. setViewModel must run first: it routes the three button clicks to presenter
 * callbacks and subscribes to five presenter streams. Those streams drive the view's visibility,
 * the fullscreen icon and its visibility, and the seek bar, label and button states. All
 * subscriptions share one CompositeDisposable, and a PlayerTapAction clears it, which stops every
 * later update.
 */
package ads.controls

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding3.ProgressBindingBase
import app.extensions.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/** The controls layout's remaining image button, next to play/pause and sound, is the fullscreen button. */
private val ProgressBindingBase.imaFullscreenButton get() = thumbImage

class ImaControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout rather than a separate root.
     */
    private val binding: ProgressBindingBase = ProgressBindingBase.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only by setViewModel; every subscribeTo method reads it, so they must not run before
     * that call.
     */
    private lateinit var viewModel: AdControlsPresenter

    /**
     * Holds each subscription made in setViewModel so they can all be dropped together by
     * clearDisposables.
     */
    private val disposables = CompositeDisposable()

    /**
     * One full snapshot of the control state; handleLayoutChange applies every field each time, so
     * nothing from an earlier Layout carries over.
     */
    data class Layout(
            val advertisementLabel: String,
            val advertisementTimeText: String,
            val isPlayPauseButtonActivated: Boolean,
            val isSoundButtonActivated: Boolean,
            val seekBarMax: Int,
            val seekBarProgress: Int
    )

    /**
     * Bolds only the label and appends the time text after it, e.g. label "Ad " and time "0:15"
     * give "Ad 0:15" with just "Ad " bold; the builder is then copied into an immutable
     * SpannedString.
     */
    private fun buildAdvertisementText(advertisementLabel: String, advertisementTimeText: String): SpannedString {
        return SpannableStringBuilder().apply {
            val advertisementLabelSpan = StyleSpan(Typeface.BOLD)

            // The builder is empty here, so start is 0 and the span begins at the first character.
            val start = length
            append(advertisementLabel)
            setSpan(advertisementLabelSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            append(advertisementTimeText)
        }.let { SpannedString(it) }
    }

    private fun handleLayoutChange(layout: Layout) {
        // Max is set before progress because the progress bar clamps progress to the current max;
        // with old max 100 and new values 300 and 250, setting progress first would store 100.
        binding.seekBar.apply {
            max = layout.seekBarMax
            progress = layout.seekBarProgress
        }

        binding.timeLabel.text = buildAdvertisementText(
                advertisementLabel = layout.advertisementLabel,
                advertisementTimeText = layout.advertisementTimeText
        )

        binding.bufferImage.isActivated = layout.isPlayPauseButtonActivated
        binding.iconImage.isActivated = layout.isSoundButtonActivated
    }

    /**
     * Clearing also disposes this actions subscription itself, so after one PlayerTapAction no
     * stream updates the view again unless setViewModel is called anew.
     */
    private fun handleViewModelAction(action: ControlsAction) {
        if (action is PlayerTapAction) {
            clearDisposables()
        }
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    private fun subscribeToViewVisibility() {
        // An error ends the stream after Timber logs it, so visibility stops updating from then
        // on.
        viewModel.getAreControlsVisible()
                .subscribe(
                        { visible -> visibility = if (visible) View.VISIBLE else View.GONE },
                        Timber::e
                )
                .addTo(disposables)
    }

    private fun subscribeToFullscreenResId() {
        viewModel.getFullscreenButtonResId()
                .subscribe(
                        this::setFullscreenButtonResId,
                        Timber::e
                )
                .addTo(disposables)
    }

    private fun setFullscreenButtonResId(resId: Int) {
        binding.imaFullscreenButton.setImageResource(resId)
    }

    private fun subscribeToViewModelVisibility() {
        viewModel.isFullscreenButtonVisible()
                .subscribe(
                        this::setIsFullscreenButtonVisible,
                        Timber::e
                )
                .addTo(disposables)
    }

    private fun setIsFullscreenButtonVisible(isVisible: Boolean) {
        binding.imaFullscreenButton.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun subscribeToViewModelActions() {
        viewModel.getActions()
                .subscribe(
                        this::handleViewModelAction,
                        Timber::e
                )
                .addTo(disposables)
    }

    private fun subscribeToLayoutChanges() {
        viewModel.getLayout()
                .subscribe(
                        this::handleLayoutChange,
                        Timber::e
                )
                .addTo(disposables)
    }

    private fun handlePlayPauseClick(viewModel: AdControlsPresenter, view: View) {
        viewModel.onAdTapped()
    }

    private fun handleSoundClick(viewModel: AdControlsPresenter, view: View) {
        viewModel.onAdSkipped()
    }

    private fun handleFullscreenClick(viewModel: AdControlsPresenter, view: View) {
        viewModel.onAdCompleted()
    }

    /**
     * Disposables are not cleared here, so a second call adds a further set of subscriptions next
     * to any still active; the click listeners capture the presenter passed in.
     */
    fun setViewModel(viewModel: AdControlsPresenter) {
        this.viewModel = viewModel

        binding.imaFullscreenButton.setOnClickListener {
            handleFullscreenClick(viewModel, it)
        }

        binding.bufferImage.setOnClickListener {
            handlePlayPauseClick(viewModel, it)
        }

        binding.iconImage.setOnClickListener {
            handleSoundClick(viewModel, it)
        }

        subscribeToViewVisibility()
        subscribeToFullscreenResId()
        subscribeToViewModelVisibility()
        subscribeToViewModelActions()
        subscribeToLayoutChanges()
    }
}
