/*
 * Binds one debug section title into a RecyclerView row by writing it into the title view.
 */
package ad.debug.ui

import androidx.recyclerview.widget.RecyclerView
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugTitle
import app.databinding.DebugTitleBinding

class DebugTitleViewHolder(private val binding: DebugTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(debugTitle: LorronoAdDebugTitle) {
        with(binding) { title.setText(debugTitle.title) }
    }
}
