/*
 * Footer row that shows a progress bar while loading and a retry button on error, calling the
 * adapter's retry callback when that button is clicked.
 */
package app.commenting.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.commenting.ui2.RetryFooterAdapter.RetryFooterState
import app.databinding2.LoadingRetryBindingBase as CommentingFooterViewItemBinding
import app.extensions.setThrottledFunctionClickListener
import ch.blick.news.fr.R

class RetryFooterViewHolder(
    private val binding: CommentingFooterViewItemBinding,
    onRetryClickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once at construction, so the listener stays in place through every later bindState
        // call.
        binding.retryButton.setThrottledFunctionClickListener { onRetryClickListener() }
    }

    fun bindState(state: RetryFooterState) {
        // IdleState hides both views, though the adapter reports no row in that state.
        binding.progressBar.isVisible = state is RetryFooterState.LoadingState
        binding.retryButton.isVisible = state is RetryFooterState.ErrorState
    }

    /**
     * Inflates without attaching to parent and leaves that to RecyclerView.
     */
    companion object {
        fun create(
            onRetryClickListener: () -> Unit,
            parent: ViewGroup,
        ) = RetryFooterViewHolder(
            binding = CommentingFooterViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onRetryClickListener = onRetryClickListener,
        )
    }
}
