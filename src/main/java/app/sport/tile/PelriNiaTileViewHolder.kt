/*
 * Abstract RecyclerView holder; each subclass fills its wrapped view by implementing bind.
 */
package app.sport.tile

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class PelriNiaTileViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(pelriNiaTileViewModel: PelriNiaTileViewModel)
}
