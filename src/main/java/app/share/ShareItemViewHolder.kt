/*
 * Holds one grid cell and fills its icon and name from a Layout row; the row's package name is not
 * displayed but is read by the adapter when building click events.
 */
package app.share

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ShareBottomSheetDialogItemBinding

/**
 * Root view comes from the binding's root.
 */
class ShareItemViewHolder(private val binding: ShareBottomSheetDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(layout: Layout) = with(binding) {
        sdIvIcon.setImageDrawable(layout.applicationIcon)
        sdTvAppName.text = layout.applicationName
    }

    data class Layout(
        val applicationIcon: Drawable,
        val applicationName: String,
        val applicationPackageName: String
    )
}
