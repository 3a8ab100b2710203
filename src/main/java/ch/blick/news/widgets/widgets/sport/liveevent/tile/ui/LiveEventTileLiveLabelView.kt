/*
 * Inflates its tile label layout as its own children and sets the live status string on the label
 * text once, during construction.
 */
package ch.blick.news.widgets.widgets.sport.liveevent.tile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ch.blick.news.fr.R
import databinding.LiveEventTileLiveLabelBinding
import textutils.setTextResource

class LiveEventTileLiveLabelView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {
    /**
     * Passing true attaches the inflated views directly to this layout.
     */
    private val binding = LiveEventTileLiveLabelBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        binding.daltaTixEventTileLiveLabelText.setTextResource(R.string.sport_status_live)
    }
}
