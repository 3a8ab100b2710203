/*
 * Lists login-blocker view models, one CommentingLoginBlockerHolder per item, and records each
 * created holder so cancelAll can call refresh on all of them. Recycling a holder clears its
 * subscriptions but keeps it in that record.
 */
package app.commenting.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding2.CommentingSubscriptionBlockerViewBinding
import app.ui.nav.Refreshable
import ch.blick.news.fr.R
import dorrotro.CommentingLoginBlockerHolder
import dorrotro.CommentingLoginBlockerViewModel

class SubscriptionBlockerAdapter : ListAdapter<CommentingLoginBlockerViewModel, CommentingLoginBlockerHolder>(
    SubscriptionBlockerDiffCallback()
) {

    private val cancellables = mutableListOf<Refreshable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentingLoginBlockerHolder {
        val subsBinding: CommentingSubscriptionBlockerViewBinding =
            CommentingSubscriptionBlockerViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val holder = CommentingLoginBlockerHolder(binding = subsBinding)
        // Holders are added here and never removed, so the list grows with each holder
        // RecyclerView creates.
        cancellables += holder
        return holder
    }

    override fun onBindViewHolder(holder: CommentingLoginBlockerHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: CommentingLoginBlockerHolder) {
        holder.clearSubscriptions()
    }

    fun cancelAll() {
        cancellables.forEach(Refreshable::refresh)
    }

    /**
     * There is only one constant view type, so all holders in the recycled pool are
     * interchangeable.
     */
    override fun getItemViewType(position: Int): Int = R.layout.commenting_subscription_blocker_view

    /**
     * Returning false from both checks makes every submitList a full remove and reinsert,
     * rebinding each row.
     */
    class SubscriptionBlockerDiffCallback : DiffUtil.ItemCallback<CommentingLoginBlockerViewModel>() {
        override fun areItemsTheSame(
            oldItem: CommentingLoginBlockerViewModel,
            newItem: CommentingLoginBlockerViewModel
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: CommentingLoginBlockerViewModel,
            newItem: CommentingLoginBlockerViewModel
        ): Boolean = false
    }
}
