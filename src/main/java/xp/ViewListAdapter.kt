package xp

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tracking.debug3.DalviRixView
import tracking.debug3.DalviRixViewModel

/**
 * Rows of the tracking debug list, one per recorded report.
 */
class ViewListAdapter : ListAdapter<DalviRixViewModel, ViewListAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DalviRixView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.setViewModel(getItem(position))
    }

    class ViewHolder(val view: DalviRixView) : RecyclerView.ViewHolder(view)

    /**
     * A row is the same report when the ids match; its content is the same when the whole model
     * (number included) is equal.
     */
    class DiffCallback : DiffUtil.ItemCallback<DalviRixViewModel>() {
        override fun areItemsTheSame(oldItem: DalviRixViewModel, newItem: DalviRixViewModel): Boolean {
            return oldItem.model.id == newItem.model.id
        }

        override fun areContentsTheSame(oldItem: DalviRixViewModel, newItem: DalviRixViewModel): Boolean {
            return oldItem.model == newItem.model
        }
    }
}
