/*
 * A FrameLayout that draws an F1 scoreboard from a Layout value. setLayout fills the status label,
 * header, location flag and text, toggles the separator and racers section, then rebuilds the
 * racers container from the item list. Each item is either a racer row inflated from its own
 * binding or a plain coloured View sized and spaced by the pixel values carried in the item. The
 * only state is the root binding, and each setLayout call throws away every previous row.
 */
package app.sport.scoreboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.extensions.loadImage
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import app.databinding.TeaserBaseBinding as SportScoreboardF1Binding
import app.databinding.F1ScoreboardBaseBinding as SportScoreboardF1RacerBinding
import rennobex.RennoBexView

class RennoBexF1View(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated root becomes this view's child during construction.
     */
    private val binding = SportScoreboardF1Binding.inflate(getLayoutInflater(), this, true)

    private fun getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    private fun bindRacers(layout: Layout) {
        binding.racersLayout.apply {
            // Clearing first keeps repeated setLayout calls from stacking duplicate rows.
            removeAllViews()
            layout.items.forEach { item ->
                addView(createItemView(item, this))
            }
        }
    }

    private fun createItemView(item: Layout.ScoreboardItem, parent: ViewGroup): View {
        // ScoreboardItem is sealed, so this when needs no else and must gain a branch for any new
        // item type.
        return when (item) {
            is Layout.Racer -> createRacerView(item, parent)
            is Layout.SeparatorItem -> createSeparatorView(item)
        }
    }

    private fun createRacerView(layout: Layout.Racer, parent: ViewGroup): View {
        // The row is inflated against parent for its layout params but not attached; bindRacers
        // adds it with addView.
        val binding = SportScoreboardF1RacerBinding.inflate(getLayoutInflater(), parent, false)
        binding.positionText.text = layout.position
        // The same placeholder drawable is shown while loading and on failure.
        binding.countryImage.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.countryFlagUrl,
        )
        binding.fullNameText.text = layout.fullName
        binding.teamNameText.apply {
            // The text is set even when hidden, so the row keeps the latest team name either way.
            text = layout.teamName
            isVisible = layout.isTeamNameVisible
        }
        binding.timeText.text = layout.time
        return binding.root
    }

    private fun createSeparatorView(layout: Layout.SeparatorItem): View {
        // Full-width line whose height comes from the item; for example heightPx 2 and marginTopPx
        // 8 give a 2 px line with an 8 px gap above it. Left and right both use
        // marginHorizontalPx.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            layout.heightPx,
        ).apply {
            setMargins(
                layout.marginHorizontalPx,
                layout.marginTopPx,
                layout.marginHorizontalPx,
                layout.marginBottomPx,
            )
        }
        return View(context).apply {
            // The value goes straight to setBackgroundColor, so it must already be a colour int.
            setBackgroundColor(layout.backgroundColor)
            layoutParams = params
        }
    }

    fun setLayout(layout: Layout) {
        binding.teaserLabel.setLayout(layout.matchStatusLabel)
        binding.headerText.text = layout.header
        binding.flagImage.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.locationFlagUrl,
        )
        binding.locationText.text = layout.location
        binding.separatorView.isVisible = layout.isSeparatorVisible
        // Visibility is set before the rows are rebuilt, so the rows are still created when the
        // section is hidden.
        binding.racersLayout.isVisible = layout.areItemsVisible
        bindRacers(layout)
    }

    data class Layout(
        val areItemsVisible: Boolean,
        val header: String,
        val isSeparatorVisible: Boolean,
        val items: List<ScoreboardItem>,
        val location: String?,
        val locationFlagUrl: String?,
        val matchStatusLabel: TeaserLabelView.Layout2,
    ) : RennoBexView.RennoBexLayout {

        data class Racer(
            val countryFlagUrl: String?,
            val fullName: String,
            val isTeamNameVisible: Boolean,
            val position: String,
            val teamName: String?,
            val time: String?,
        ) : ScoreboardItem

        class SeparatorItem(
            val backgroundColor: Int,
            val heightPx: Int,
            val marginBottomPx: Int,
            val marginHorizontalPx: Int,
            val marginTopPx: Int,
        ) : ScoreboardItem

        /**
         * Closed set of row kinds, which createItemView relies on for exhaustiveness.
         */
        sealed interface ScoreboardItem
    }
}
