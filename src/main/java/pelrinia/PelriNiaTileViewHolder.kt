/*
 * Renders one soccer event tile. bind casts the given view model, reads its prepared Layout, and
 * copies each part into the generated view binding: tournament name, home and away competitors,
 * status, live markers and score explanation. It then attaches a throttled click listener that
 * calls back into the view model. The Layout classes carry ready-to-show text together with
 * visibility flags, so the holder makes no display decisions and only copies values to views. Each
 * view it touches gets both its text or image and its visibility on every bind, so a recycled
 * holder takes all of these from the newly bound event.
 */
package pelrinia

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.PellaLiaSoccerTileBinding
import app.extensions.loadImage
import app.extensions.setThrottledFunctionClickListener
import app.sport.tile.PelriNiaTileViewModel
import ch.blick.news.fr.R

internal class PelriNiaTileViewHolder(private val binding: PellaLiaSoccerTileBinding) :
    app.sport.tile.PelriNiaTileViewHolder(binding.root) {

    /**
     * Assigned only in bind, and reading it earlier throws UninitializedPropertyAccessException.
     * The click lambda reads it at tap time, so it always uses the view model bound most recently.
     */
    private lateinit var viewModel: PelriNiaTileViewModelImpl

    /**
     * A view-ready snapshot built by PelriNiaTileViewModelImpl. A null text clears its TextView,
     * and each isVisible flag has already been decided by the view model.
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

        data class Status(
            val isVisible: Boolean,
            val text: String?
        )

        data class ScoreExplanation(
            val isVisible: Boolean,
            val text: String?
        )
    }

    private fun setAwayCompetitorLayout(competitor: Layout.Competitor) {
        // The same placeholder drawable is passed for both the loading and the error state, so a
        // missing or failing logo falls back to one image.
        binding.awayLogo.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = competitor.logoUrl
        )
        binding.awayTeamNameText.text = competitor.name
        binding.awayScoreText.text = competitor.score.text
        binding.awayScoreText.isVisible = competitor.score.isVisible
    }

    private fun setHomeCompetitorLayout(competitor: Layout.Competitor) {
        binding.homeLogo.loadImage(
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = competitor.logoUrl
        )
        binding.homeTeamNameText.text = competitor.name
        binding.homeScoreText.isVisible = competitor.score.isVisible
        binding.homeScoreText.text = competitor.score.text
    }

    private fun bindLayout(layout: Layout) {
        binding.eventNameText.text = layout.tournamentName

        setHomeCompetitorLayout(layout.homeCompetitor)
        setAwayCompetitorLayout(layout.awayCompetitor)

        setStatusLayout(layout.status)
        setLiveStatusLayout(layout)
        setScoreExplanation(layout.scoreExplanation)
    }

    /**
     * isVisible = live and isGone = !live always leave both views in the same state: VISIBLE when
     * live and GONE otherwise. The view model also hides statusText for live events, so the live
     * marker replaces the status text.
     */
    private fun setLiveStatusLayout(layout: Layout) {
        binding.liveEventIndicator.isVisible = layout.isLiveEvent
        binding.statusLiveText.isGone = layout.isLiveEvent.not()
    }

    private fun setScoreExplanation(scoreExplanation: Layout.ScoreExplanation) {
        binding.scoreExplanationText.text = scoreExplanation.text
        binding.scoreExplanationText.isVisible = scoreExplanation.isVisible
    }

    private fun setStatusLayout(status: Layout.Status) {
        binding.statusText.text = status.text
        binding.statusText.isVisible = status.isVisible
    }

    override fun bind(pelriNiaTileViewModel: PelriNiaTileViewModel) {
        // The cast fails with ClassCastException for any other PelriNiaTileViewModel
        // implementation; this holder only knows how to read the layout of
        // PelriNiaTileViewModelImpl.
        this.viewModel = pelriNiaTileViewModel as PelriNiaTileViewModelImpl
        // layout is lazy, so the first bind builds it and later rebinds of the same view model
        // reuse it.
        bindLayout(this.viewModel.layout)
        // Each bind registers a new listener that replaces the previous one.
        binding.root.setThrottledFunctionClickListener {
            this.viewModel.onClick()
        }
    }
}
