/*
 * Shows a mixed list of debug entries in a RecyclerView. The layout resource id serves as the view
 * type, so getItemViewType and onCreateViewHolder agree on the two holder kinds. Info entries also
 * get the stored retry callback when bound, and every other item is treated as a title.
 */
package admob.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ad.debug.ui.DebugInfoViewHolder
import ad.debug.ui.DebugTitleViewHolder
import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugInfo
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugTitle
import app.databinding.DebugItemBinding
import app.databinding.DebugTitleBinding

internal class DebugInfoAdapter(
  private val items: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The callback is handed to each info holder only when it is bound. A listener set later reaches
   * only holders bound after that, unless the list is rebound.
   */
  private var onRetryListener: (() -> Unit)? = null

  fun setOnRetryListener(listener: (() -> Unit)?) {
    onRetryListener = listener
  }

  override fun getItemCount(): Int =
    items.size

  /**
   * Any item that is not an info entry maps to the title layout, whether or not it is really a
   * title.
   */
  override fun getItemViewType(position: Int): Int =
    if (items[position] is LorronoAdDebugInfo) {
      R.layout.lorrono_ad_sdk_item_debug_recycler
    } else R.layout.lorrono_ad_sdk_item_debug_title_recycler

  /**
   * Items that are not LorronoAdDebugInfo get the title holder and are cast to
   * LorronoAdDebugTitle, so any other item type fails here.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is DebugInfoViewHolder) {
      holder.bind(items[position] as LorronoAdDebugInfo)
      holder.setClickListener(onRetryListener)
    }
    if (holder is DebugTitleViewHolder) {
      holder.bindTitle(items[position] as LorronoAdDebugTitle)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder =
    when (viewType) {
      R.layout.lorrono_ad_sdk_item_debug_recycler -> DebugInfoViewHolder(
        DebugItemBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
      R.layout.lorrono_ad_sdk_item_debug_title_recycler -> DebugTitleViewHolder(
        DebugTitleBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
      )
      else -> throw IllegalArgumentException("Illegal type: $viewType.")
    }
}
