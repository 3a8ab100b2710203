/*
 * Base holder whose attach, detach and recycle hooks do nothing unless a subclass overrides them.
 */
package cydevo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class CydeVoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun onAttached() = Unit

    open fun onDetached() = Unit

    open fun onRecycled() = Unit
}
