/*
 * Fills an inflated teaser item layout from a GridLayout2 each time setLayout is called. The fixed
 * views (label, header, venue flag and name, separator) are set directly. The ranking is rebuilt
 * as child views of containerLayout, with createItemView turning each Item into either an inflated
 * racer row or a plain coloured separator view.
 */
package grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.ImageTextsBaseBinding
import app.databinding.TeaserItemBaseBinding
import app.extensions.loadImage
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import rennobex.RennoBexView

/**
 * The ski scoreboard: discipline header, venue with its flag, the status label and the ranking of
 * the current run (position, flag, name, time or gap). GridHandler builds its layout.
 */
class GridScoreboardView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * A new inflater is looked up from the context on each access; it is not cached.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Inflated and attached during construction, so setLayout can run as soon as the view exists.
     */
    private val binding = TeaserItemBaseBinding.inflate(layoutInflater, this, true)

    fun setLayout(layout: GridLayout2) {
        binding.label.setLayout(layout.matchStatusLabel)
        binding.titleText.text = layout.header
        // Loading and error use the same placeholder; GridHandler passes a null URL when the venue
        // has no flag path.
        binding.imageView.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.locationFlagUrl,
        )
        binding.textView.text = layout.location
        binding.separatorView.isVisible = layout.isSeparatorVisible
        // Rows are rebuilt on every call, so a rebound view shows no stale racers.
        binding.containerLayout.isVisible = layout.areItemsVisible
        binding.containerLayout.removeAllViews()
        // Children follow the item order. For example, three racers give racer, separator, racer,
        // separator, racer: five views.
        layout.items.forEach { item ->
            binding.containerLayout.addView(createItemView(item, binding.containerLayout))
        }
    }

    /**
     * Item is sealed, so this when stays exhaustive without an else branch, and a new Item type
     * must be handled here.
     */
    private fun createItemView(item: GridLayout2.Item, parent: ViewGroup): View =
        when (item) {
            is GridLayout2.Racer -> createRacerView(item, parent)
            is GridLayout2.SeparatorItem -> createSeparatorView(item)
        }

    private fun createRacerView(racer: GridLayout2.Racer, parent: ViewGroup): View {
        // Inflated against the parent for its layout params; setLayout adds the row.
        val racerBinding = ImageTextsBaseBinding.inflate(layoutInflater, parent, false)
        // position already ends with a dot, added by GridHandler.formatPosition.
        racerBinding.subtitleText.text = racer.position
        racerBinding.image.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = racer.countryFlagUrl,
        )
        racerBinding.titleText.text = racer.name
        racerBinding.detailText.text = racer.result
        return racerBinding.root
    }

    private fun createSeparatorView(separator: GridLayout2.SeparatorItem): View {
        // Margin params carry the top gap. A missing dimension gives heightPx 0 through
        // GridHandler's orZero, and the line then takes no height.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            separator.heightPx,
        ).apply {
            setMargins(0, separator.marginTopPx, 0, 0)
        }
        return View(context).apply {
            // setBackgroundColor expects a colour value, not a colour resource id.
            setBackgroundColor(separator.backgroundColor)
            layoutParams = params
        }
    }

    data class GridLayout2(
        val areItemsVisible: Boolean,
        val header: String,
        val isSeparatorVisible: Boolean,
        val items: List<Item>,
        val location: String?,
        val locationFlagUrl: String?,
        val matchStatusLabel: TeaserLabelView.Layout2,
    ) : RennoBexView.RennoBexLayout {

        /**
         * result is the leader's time, or the gap to the leader for everyone behind.
         */
        data class Racer(
            val countryFlagUrl: String?,
            val name: String,
            val position: String,
            val result: String,
        ) : Item

        /**
         * This is not a data class, so equality is by identity. Two GridLayout2 values holding
         * separators compare equal only when they share the same separator instances.
         */
        class SeparatorItem(
            val backgroundColor: Int,
            val heightPx: Int,
            val marginTopPx: Int,
        ) : Item

        sealed interface Item
    }
}
