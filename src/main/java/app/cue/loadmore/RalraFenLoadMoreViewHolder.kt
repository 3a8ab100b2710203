/*
 * Shows a load-more button and a progress indicator whose visibility follows the view model's two
 * streams. bind casts the controller to the load-more view model, sets a throttled click that
 * forwards the button's current text, and adds both subscriptions to one CompositeDisposable,
 * which onRecycled and reload clear. onStart hands off to the view model, which emits an
 * impression event only while the button is visible. bind must run before onStart, because
 * viewModel is lateinit and reading it unset throws.
 */
package app.cue.loadmore

import androidx.core.view.isVisible
import app.databinding.AbstractCueLoadMoreBinding
import app.extensions.addTo
import app.extensions.setThrottledFunctionClickListener
import app.widget4.Reloadable
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * View holder that displays a _load more_ button, which will, when clicked,
 * cause new cue live feed items to be loaded.
 */
class RalraFenLoadMoreViewHolder(
    private val binding: AbstractCueLoadMoreBinding
) : WidgetViewHolder(binding.root), Reloadable {

    private val disposables = CompositeDisposable()
    override lateinit var viewModel: RalraFenLoadMoreViewModel

    override fun onStart() {
        viewModel.onLoadMoreClicked()
    }

    override fun onRecycled() {
        disposables.clear()
    }

    override fun bind(viewModel: WidgetController) {
        // Any other controller type throws ClassCastException here; after the cast, the parameter
        // is smart-cast so it can be assigned.
        viewModel as RalraFenLoadMoreViewModel
        this.viewModel = viewModel

        binding.button.setThrottledFunctionClickListener {
            viewModel.emitButtonClick(buttonText = binding.button.text?.toString())
        }
        subscribeToLoadMoreButtonVisibility()
        subscribeToProgressVisibility()
    }

    /**
     * Clearing ends all subscriptions, and ones added later on a new bind stay active.
     */
    override fun reload() {
        disposables.clear()
    }


    private fun subscribeToLoadMoreButtonVisibility() {
        viewModel.loadMoreButtonVisibleStream
            .subscribe({ isVisible ->
                binding.button.isVisible = isVisible
            }, {
                // The error is only logged; the subscription then ends and the view keeps its last
                // visibility.
                Timber.e(it)
            })
            .addTo(disposables)
    }

    private fun subscribeToProgressVisibility() {
        viewModel.progressIndicatorVisibleStream
            .subscribe({ isVisible ->
                binding.progressIndicator.isVisible = isVisible
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }
}
