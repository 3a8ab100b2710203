/*
 * Base holder for gallery rows: subclasses must bind a ViewModeListener, may override the empty
 * attach, detach and recycle hooks, and are Reloadable.
 */
package gallery.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ViewModeListener
import app.widget4.Reloadable

abstract class ImageGalleryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Reloadable {

    abstract fun bind(viewModel: ViewModeListener)

    open fun attach() {
    }

    open fun detach() {
    }

    open fun recycle() {
    }
}
