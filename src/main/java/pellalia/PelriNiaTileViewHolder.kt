/*
 * Turns a hockey tile's prebuilt Layout into text, images and visibility on an
 * ArticleTeaserBinding. bind casts the incoming view model, reads its lazily built layout and
 * passes each part to a small bind helper. Those helpers read only the nested Layout data classes.
 * The home competitor fills badgeImage, dateText and sourceText, and the away competitor fills
 * thumbnailImage, titleText and subtitleText, so both sides reuse article teaser views. Tapping
 * the root view calls back into the view model, which publishes the click.
 */
package pellalia

import androidx.core.view.isVisible
import ch.blick.news.fr.R
import app.databinding.ArticleTeaserBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.sport.tile.PelriNiaTileViewHolder as BasePelriNiaTileViewHolder
import app.sport.tile.PelriNiaTileViewModel as BasePelriNiaTileViewModel

internal class PelriNiaTileViewHolder(
    private val binding: ArticleTeaserBinding
) : BasePelriNiaTileViewHolder(binding.root) {

    private var viewModel: PelriNiaTileViewModel? = null

    /**
     * Only PelriNiaTileViewModel is accepted; any other
     * BasePelriNiaTileViewModel makes the cast throw ClassCastException.
     */
    override fun bind(viewModel: BasePelriNiaTileViewModel) {
        (viewModel as PelriNiaTileViewModel)
            .also { this.viewModel = it }
            .apply {
                // Reading layout here triggers its lazy build on first bind, so the mapping runs
                // once per view model instance, not once per rebind.
                bindLayout(layout)
                // Click handling is delegated to the view model's emitClickEvent, so the holder
                // keeps no event plumbing of its own.
                binding.root.setThrottledFunctionClickListener { emitClickEvent() }
            }
    }

    private fun bindAwayCompetitor(competitor: Layout.Competitor) {
        binding.thumbnailImage.loadImage(
            R.drawable.ic_live_event_logo_placeholder,
            R.drawable.ic_live_event_logo_placeholder,
            competitor.logoUrl
        )
        binding.titleText.text = competitor.name
        binding.subtitleText.apply {
            // Score.isVisible is true only for a live or finished event whose score text is
            // non-blank.
            isVisible = competitor.score.isVisible
            text = competitor.score.text
        }
    }

    private fun bindHomeCompetitor(competitor: Layout.Competitor) {
        binding.badgeImage.loadImage(
            R.drawable.ic_live_event_logo_placeholder,
            R.drawable.ic_live_event_logo_placeholder,
            competitor.logoUrl
        )
        binding.dateText.text = competitor.name
        binding.sourceText.apply {
            isVisible = competitor.score.isVisible
            text = competitor.score.text
        }
    }

    private fun bindLayout(layout: Layout) {
        binding.metaText.text = layout.tournamentName
        bindHomeCompetitor(layout.homeCompetitor)
        bindAwayCompetitor(layout.awayCompetitor)
        bindStatus(layout.status)
        bindLiveStatus(layout)
        bindScoreExplanation(layout.scoreExplanation)
    }

    private fun bindLiveStatus(layout: Layout) {
        // The divider and bottom text move together: both show only while the event is live.
        binding.dividerView.isVisible = layout.isLiveEvent
        binding.bottomText.isVisible = layout.isLiveEvent
    }

    private fun bindScoreExplanation(scoreExplanation: Layout.ScoreExplanation) {
        binding.commentCountText.apply {
            text = scoreExplanation.text
            isVisible = scoreExplanation.isVisible
        }
    }

    private fun bindStatus(status: Layout.Status) {
        binding.footerText.apply {
            text = status.text
            isVisible = status.isVisible
        }
    }

    /**
     * Plain display state: every value and visibility flag is already decided by the view model,
     * so the holder applies them without further logic.
     */
    data class Layout(
        val awayCompetitor: Competitor,
        val homeCompetitor: Competitor,
        val isLiveEvent: Boolean,
        val scoreExplanation: ScoreExplanation,
        val status: Status,
        val tournamentName: String
    ) {
        data class Competitor(
            val logoUrl: String?,
            val name: String?,
            val score: Score
        )

        data class Score(
            val isVisible: Boolean,
            val text: String?
        )

        data class ScoreExplanation(
            val isVisible: Boolean,
            val text: String?
        )

        data class Status(
            val isVisible: Boolean,
            val text: String?
        )
    }
}
