/*
 * Shows the tiles of a link carousel in a RecyclerView: each tile view model is bound to a holder
 * over an inflated link_carousel_item, and each submitted list is diffed against the shown one by
 * layout id.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.carousel2.CarouselItemViewModel
import app.carousel2.CarouselViewHolder
import app.databinding.GalvoLorItemBinding
import ch.blick.news.fr.R

/**
 * Lists the tiles of a link carousel, one link_carousel_item per tile view model.
 */
class CarouselAdapter : ListAdapter<CarouselItemViewModel, CarouselViewHolder>(TileDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself when it
        // places the holder.
        val binding = DataBindingUtil.inflate<GalvoLorItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.link_carousel_item,
            parent,
            false,
        )
        return CarouselViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Replaces the shown tiles; the list is diffed against the current one by tile id.
     */
    fun submitItems(items: List<CarouselItemViewModel>) {
        // ListAdapter diffs on a background thread and keeps this list, so callers must not change
        // it afterwards.
        submitList(items)
    }

    private class TileDiffCallback : DiffUtil.ItemCallback<CarouselItemViewModel>() {
        override fun areItemsTheSame(oldItem: CarouselItemViewModel, newItem: CarouselItemViewModel) =
            oldItem.layout.id == newItem.layout.id

        /**
         * Only asked for tiles with equal ids; unequal layouts make the holder rebind.
         */
        override fun areContentsTheSame(oldItem: CarouselItemViewModel, newItem: CarouselItemViewModel) =
            oldItem.layout == newItem.layout
    }
}
