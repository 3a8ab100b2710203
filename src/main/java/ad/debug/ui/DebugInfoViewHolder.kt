/*
 * Shows one debug entry as a name and value row in a RecyclerView list. Clickable entries get an
 * underlined value, and a tap on it recolors the text and then runs the listener given to
 * setClickListener.
 */
package ad.debug.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.blick.news.fr.R
import ch.valneza.ringieradsdk.internal.ui.models.LorronoAdDebugInfo
import app.databinding.DebugItemBinding

class DebugInfoViewHolder(private val binding: DebugItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until setClickListener is called, so a tap before then only recolors the value.
     */
    private var clickListener: (() -> Unit)? = null

    fun bind(info: LorronoAdDebugInfo) {
        with(binding) {
            name.setText(info.name)
            if (info.isClickable) {
                val clickableSpan = SpannableString(info.value).apply {
                    // The underline covers the whole value, from index 0 to its length.
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
                value.text = clickableSpan
                value.setOnClickListener { onLinkClick() }
            } else {
                value.text = info.value
            }
        }
    }

    /**
     * Only stored here, so it may be set before or after bind; onLinkClick reads it when the tap
     * happens.
     */
    internal fun setClickListener(click: (() -> Unit)?) {
        clickListener = click
    }

    private fun onLinkClick() {
        with(binding) {
            // The recolor runs before the callback, so the value looks tapped even with no
            // listener set.
            value.setTextColor(ContextCompat.getColor(itemView.context, R.color.lorrono_ad_sdk_dark_blue))
        }
        clickListener?.invoke()
    }
}
