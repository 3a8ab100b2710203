/*
 * Feeds RecommendationViewModel items into a RecyclerView, inflating a binding for each new holder
 * and binding it to the item at its position. Every holder it creates is kept in a list so
 * releaseHolders can unbind them all at once, and that list is emptied only there. The attach and
 * recycle callbacks forward to the holder's own methods.
 */
package bites.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding3.RecommendationsItemViewBinding
import recommendations2.RecommendationViewHolder
import recommendations2.RecommendationViewModel

internal class RecommendationsAdapter : ListAdapter<RecommendationViewModel, RecommendationViewHolder>(DiffCallback()) {

    private val items = mutableListOf<RecommendationViewHolder>()

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecommendationsItemViewBinding.inflate(layoutInflater, parent, false)
        return RecommendationViewHolder(binding).also {
            items.add(it)
        }
    }

    override fun onViewAttachedToWindow(holder: RecommendationViewHolder) {
        holder.onItemMenuClick()
    }

    override fun onViewRecycled(holder: RecommendationViewHolder) {
        holder.observeEvents()
    }

    fun releaseHolders() {
        items.forEach { it.unbind() }
        items.clear()
    }

    class DiffCallback : DiffUtil.ItemCallback<RecommendationViewModel>() {
        override fun areContentsTheSame(
            oldItem: RecommendationViewModel,
            newItem: RecommendationViewModel
        ): Boolean {
            // Whole-model equality decides whether a matched item needs rebinding.
            return oldItem.model == newItem.model
        }

        override fun areItemsTheSame(
            oldItem: RecommendationViewModel,
            newItem: RecommendationViewModel
        ): Boolean {
            // Identity is the image model alone, so two items with the same image but different
            // titles count as one changed item and are rebound in place rather than removed and
            // inserted.
            return oldItem.model.imageModel == newItem.model.imageModel
        }
    }

}
