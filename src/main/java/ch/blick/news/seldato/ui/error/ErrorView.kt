/*
 * A ConstraintLayout that shows an error card with three labels and an action button, all driven
 * by a VideoErrorPresenter. Construction applies the style's background and inflates error_view
 * into this layout. Nothing updates until setViewModel is called: it stores the presenter, wires
 * the throttled button click to emitEvent and opens five subscriptions kept in one
 * CompositeDisposable. The streams then set button visibility, view visibility, label texts and
 * pixel text sizes, and a NoOp action clears every subscription. Each stream's errors are only
 * logged through Timber.
 */
package ch.blick.news.seldato.ui.error

import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.fr.R
import app.databinding3.CardActionBindingBase
import androidx.databinding.DataBindingUtil
import common.noop.Effect as ErrorViewModelAction
import common.noop.NoOp
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.ErrorContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // ConstraintLayout 1.1.3, the one served, takes no style resource, so the container style's
        // background is applied here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), defStyleAttr, defStyleRes).apply {
            // Index 0 is the single attribute requested, android.R.attr.background; the TypedArray
            // is recycled right after because it is pooled.
            background = getDrawable(0)
            recycle()
        }
    }

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so later
     * subscriptions can still be added.
     */
    private val disposables = CompositeDisposable()
    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private val binding = DataBindingUtil.inflate<CardActionBindingBase>(LayoutInflater.from(context), R.layout.error_view, this, true)

    // Only the NoOp action is handled: it drops all running subscriptions.
    private fun handleViewModelAction(action: ErrorViewModelAction) {
        when (action) {
            NoOp -> clearDisposables()
        }
    }

    private fun subscribeToReloadVisibility() {
        viewModel
            .reloadButtonVisible()
            .subscribe({ setIsReloadButtonVisible(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToVisibility() {
        viewModel
            .viewVisible()
            .subscribe({ setVisibility(if (it) View.VISIBLE else View.GONE) }, Timber::e)
            .addTo(disposables)
    }

    private fun clearDisposables() = disposables.clear()

    /**
     * Every subscribe method reads this, so calling one before setViewModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VideoErrorPresenter

    private fun subscribeToLayout() {
        viewModel
            .layout()
            .subscribe({ setLayout(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToTextSizes() {
        viewModel
            .textSizes()
            .subscribe({ setTextSizesLayout(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun subscribeToViewModelActions() {
        viewModel
            .actions()
            .subscribe({ handleViewModelAction(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun setIsReloadButtonVisible(isReloadButtonVisible: Boolean) {
        binding.actionButton.visibility = if(isReloadButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Fields pair with labels as follows: title to detailLabel, description to subtitleLabel,
     * errorCode to titleLabel; setTextSizesLayout uses the same pairing.
     */
    private fun setLayout(layout: Layout) {
        with(binding) {
            detailLabel.text = layout.title
            subtitleLabel.text = layout.description
            titleLabel.text = layout.errorCode
        }
    }

    /**
     * COMPLEX_UNIT_PX applies the sizes as raw pixels with no density or font scaling, so 48f
     * means 48 device pixels.
     */
    private fun setTextSizesLayout(textSizesLayout: TextSizesLayout) {
        with(binding){
            detailLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.titleTextSizePx)
            subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.descriptionTextSizePx)
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizesLayout.errorCodeTextSizePx)
        }
    }

    /**
     * Each call adds five new subscriptions without clearing earlier ones and replaces the
     * button's click listener.
     */
    internal fun setViewModel(viewModel: VideoErrorPresenter) {
        this.viewModel = viewModel
        binding.actionButton.setThrottledFunctionClickListener { viewModel.emitEvent() }
        subscribeToReloadVisibility()
        subscribeToVisibility()
        subscribeToLayout()
        subscribeToTextSizes()
        subscribeToViewModelActions()
    }

    data class Layout(val description: String, val errorCode: String, val title: String)

    data class TextSizesLayout(
        val descriptionTextSizePx: Float,
        val errorCodeTextSizePx: Float,
        val titleTextSizePx: Float
    )
}
