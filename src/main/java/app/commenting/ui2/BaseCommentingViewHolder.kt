/*
 * Base holder whose three no-op hooks CommentingAdapter calls on attach, detach and recycle.
 */
package app.commenting.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseCommentingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun onAttached() {}

    open fun onRecycled() {}

    open fun onDetached() {}
}
