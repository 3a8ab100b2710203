/*
 * Renders the footer row for a FooterAdapter.FooterState. The progress bar is visible only for
 * LoadingState and the retry button only for ErrorState, so IdleState hides both. The companion
 * factory inflates the footer layout without attaching it to the parent. The retry callback is
 * wired once in init, so rebinding a holder to a new state never adds another listener.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RetryLoadingBindingBase
import app.extensions.setThrottledFunctionClickListener
import app.ui.binding.FooterAdapter.FooterState
import ch.blick.news.fr.R

class FooterViewHolder(
    private val binding: RetryLoadingBindingBase,
    onRetryClickListener: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.retryButton.setThrottledFunctionClickListener {
            onRetryClickListener()
        }
    }

    fun bindState(state: FooterState) {
        binding.progressBar.visibility = when (state) {
            is FooterState.LoadingState -> View.VISIBLE
            else -> View.GONE
        }

        binding.retryButton.visibility = when (state) {
            is FooterState.ErrorState -> View.VISIBLE
            else -> View.GONE
        }
    }

    companion object FooterViewHolderFactory {
        fun create(onRetryClickListener: () -> Unit, parent: ViewGroup): FooterViewHolder {
            // attachToRoot is false because RecyclerView adds item views itself, and a view
            // already attached here would fail when RecyclerView adds it.
            val binding: RetryLoadingBindingBase = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.widget_footer_view_item,
                parent,
                false
            )
            return FooterViewHolder(
                binding = binding,
                onRetryClickListener = onRetryClickListener
            )
        }
    }
}
