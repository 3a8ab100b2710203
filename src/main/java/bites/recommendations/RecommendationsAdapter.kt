package bites.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.x_2
import app.databinding3.RecommendationsItemViewBinding
import recommendations2.RecommendationViewHolder
import recommendations2.RecommendationViewModel

class RecommendationsAdapter : x_2<RecommendationViewModel, RecommendationViewHolder>(DiffCallback()) {

    /**
     * Keeps every created holder so releaseHolders can unbind them, since the adapter alone cannot
     * reach recycled ones.
     */
    private val items = mutableListOf<RecommendationViewHolder>()

    override fun v(holder: RecommendationViewHolder, position: Int) {
        // Binds from the adapter's current list at this position.
        val item = H()[position]
        holder.bind(item)
    }

    override fun x(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RecommendationsItemViewBinding.inflate(layoutInflater, parent, false)
        return RecommendationViewHolder(binding).also {
            items.add(it)
        }
    }

    /**
     * Called when a holder is attached and starts the item menu click handling.
     */
    override fun A(holder: RecommendationViewHolder) {
        holder.onItemMenuClick()
    }

    override fun C(holder: RecommendationViewHolder) {
        holder.observeEvents()
    }

    /**
     * Unbinds all created holders and forgets them; holders created afterwards are tracked again.
     */
    fun releaseHolders() {
        items.forEach { it.unbind() }
        items.clear()
    }

    class DiffCallback : q_2.f_2<RecommendationViewModel>() {
        override fun a(
            oldItem: RecommendationViewModel,
            newItem: RecommendationViewModel
        ): Boolean {
            // Same item means an equal model; same content compares only the image.
            return oldItem.model == newItem.model
        }

        override fun b(
            oldItem: RecommendationViewModel,
            newItem: RecommendationViewModel
        ): Boolean {
            return oldItem.model.image == newItem.model.image
        }
    }

}
