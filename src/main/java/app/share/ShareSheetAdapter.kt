/*
 * Lists app rows in a RecyclerView and turns taps on them into
 * ShareBottomSheetAdapterAppClickEvent values on a PublishSubject. Each bound cell gets a
 * throttled click listener that builds the event from the row at the holder's position at click
 * time. Diffing treats two rows as the same item only when they are entirely equal.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.Event
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.ShareBottomSheetDialogItemBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

/**
 * Adapter that shows all the Applications which support Sharing
 **/
class ShareSheetAdapter : ListAdapter<ShareItemViewHolder.Layout, ShareItemViewHolder>(
    DiffCallback()
) {

    private val eventsSubject: Subject<Event> = PublishSubject.create()

    /**
     * Looks the row up twice by position, so the caller must pass a position that is valid in the
     * current list.
     */
    private fun createEvent(position: Int): ShareBottomSheetAdapterAppClickEvent {
        return ShareBottomSheetAdapterAppClickEvent(
            applicationName = getItem(position).applicationName,
            applicationPackageName = getItem(position).applicationPackageName
        )
    }

    fun observeEvents(): Observable<Event> {
        return eventsSubject.hide()
    }

    override fun onBindViewHolder(holderArticle: ShareItemViewHolder, position: Int) {

        val item = getItem(position)
        holderArticle.bind(item)

        holderArticle.itemView.setThrottledFunctionClickListener {
            // Reads the holder's current position at click time, skipping clicks while it has none.
            val currentPosition = holderArticle.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                eventsSubject.onNext(createEvent(currentPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShareBottomSheetDialogItemBinding.inflate(
            inflater,
            parent,
            false
        )

        return ShareItemViewHolder(binding)
    }

    class DiffCallback : DiffUtil.ItemCallback<ShareItemViewHolder.Layout>() {

        override fun areItemsTheSame(
            oldItem: ShareItemViewHolder.Layout,
            newItem: ShareItemViewHolder.Layout
        ): Boolean {
            // Full equality serves as identity, so a row whose name changes counts as removed and
            // re-inserted rather than updated; the Drawable field compares by reference, so a new
            // icon instance makes otherwise equal rows differ.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ShareItemViewHolder.Layout,
            newItem: ShareItemViewHolder.Layout
        ): Boolean {
            // Only reached for rows already equal under areItemsTheSame, so it always returns
            // true.
            return oldItem == newItem
        }
    }
}
