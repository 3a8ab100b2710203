package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.modules.SportType
import app.sport.tile.PelriNiaTileViewHolder
import app.sport.tile.PelriNiaTileViewModel
import sport.relatedmatches.PellaLiaTileViewFactory

/**
 * Lists the related-match tiles; each tile's sport picks its layout (hockey or soccer).
 */
internal class SportRelatedMatchesAdapter(
    private val pellaLiaTileViewFactory: PellaLiaTileViewFactory,
) : ListAdapter<PelriNiaTileViewModel, PelriNiaTileViewHolder>(TileDiffCallback()) {

    override fun getItemViewType(position: Int): Int = getItem(position).sport.sport.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PelriNiaTileViewHolder =
        pellaLiaTileViewFactory.createTile(parent.context, parent, SportType.entries[viewType])

    override fun onBindViewHolder(holder: PelriNiaTileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Tiles are the same item when they show the same event object; their content is the same
     * when the events are equal.
     */
    private class TileDiffCallback : DiffUtil.ItemCallback<PelriNiaTileViewModel>() {
        override fun areItemsTheSame(oldItem: PelriNiaTileViewModel, newItem: PelriNiaTileViewModel) =
            oldItem === newItem || oldItem.sport === newItem.sport

        override fun areContentsTheSame(oldItem: PelriNiaTileViewModel, newItem: PelriNiaTileViewModel) =
            oldItem.sport == newItem.sport
    }
}
