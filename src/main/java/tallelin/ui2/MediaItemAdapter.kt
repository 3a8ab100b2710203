package tallelin.ui2

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.thumbnail.MediaItemBinding

/**
 * Adapter to display selected media in a list, each item with a button to remove the selection.
 * @param cancelClickListener To be triggered with the item position when the user pressed the remove button of an item
 */
class MediaItemAdapter(
    private val cancelClickListener: (item: Int) -> Unit
) : ListAdapter<MediaItemAdapter.MediaViewHolder.MediaItem, MediaItemAdapter.MediaViewHolder>(MediaItemAdapter.DiffCallback()) {

    /**
     * Called whenever a [ViewHolder] of this adapter should be created from the [LayoutInflater]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaViewHolder(
        MediaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    )

    /**
     * Called whenever a [ViewHolder] of this adapter needs to bind the underlying [MediaItem]
     * with all its event-handlers to visualize the data
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) =
        holder.bindItem(layout = getItem(holder.bindingAdapterPosition), cancelClickListener = cancelClickListener)

    /**
     * [ViewHolder] to visualize the selected media files to the user
     */
    class MediaViewHolder(
        private val binding: MediaItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Equality and hash depend only on uri, so two items for the same Uri count as the same
        // item and the same content.
        class MediaItem(val uri: Uri) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MediaItem) return false

                if (uri != other.uri) return false

                return true
            }

            override fun hashCode(): Int {
                return uri.hashCode()
            }

            /**
             * Output reads "Layout(...)" to match the parameter name used in bindItem.
             */
            override fun toString(): String {
                return "Layout(uri=$uri)"
            }
        }

        fun bindItem(layout: MediaItem, cancelClickListener: (item: Int) -> Unit) {
            binding.mediaItem = layout
            // The position is read when the button is clicked, not when bound, so removals above
            // this item still report its current index; it is NO_POSITION (-1) if the holder was
            // detached meanwhile.
            binding.mediaItemView.setOnCancelButtonClickListener { cancelClickListener(bindingAdapterPosition) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MediaViewHolder.MediaItem>() {
        /**
         * Relies on MediaItem.equals, which compares only uri.
         */
        override fun areContentsTheSame(oldItem: MediaViewHolder.MediaItem, newItem: MediaViewHolder.MediaItem): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: MediaViewHolder.MediaItem, newItem: MediaViewHolder.MediaItem): Boolean =
            oldItem.uri == newItem.uri
    }
}
