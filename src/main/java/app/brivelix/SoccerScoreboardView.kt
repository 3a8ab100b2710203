package app.brivelix

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.TeaserStandardBindingBase
import app.databinding.TextOnlyBinding
import app.extensions.loadImage
import ch.blick.news.base.ui.html.spans.TypographyEyebrowsSmall2Span
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import rennobex.RennoBexView

/**
 * The soccer scoreboard: both teams with logo and name, the score (or "vs" before kick-off), the
 * penalty and aggregate lines and each side's goal scorers. BriveLixMapper builds its layout.
 */
class SoccerScoreboardView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    // sport_scoreboard_soccer is a merge layout, so its views join this view.
    private val binding: TeaserStandardBindingBase =
        TeaserStandardBindingBase.inflate(LayoutInflater.from(context), this, true)

    private val homeLogo: ImageView get() = binding.commercialImageView
    private val awayLogo: ImageView get() = binding.imageView

    /**
     * Every field is overwritten and both goal lists are rebuilt, so the view can be rebound.
     */
    fun setLayout(layout: Layout2) {
        binding.labelView.setLayout(layout.matchStatusLabel)

        setTeam(layout.homeTeam, homeLogo)
        binding.labelText.text = layout.homeTeam.name
        setTeam(layout.awayTeam, awayLogo)
        binding.catchwordText.text = layout.awayTeam.name
        setScore(layout.score)

        binding.separatorView.isVisible = layout.isSeparatorVisible
        binding.commercialLayout.isVisible = layout.isHomeGoalsVisible
        binding.contentLayout.isVisible = layout.isAwayGoalsVisible
        addGoals(layout.homeGoals, Gravity.START, binding.commercialLayout)
        addGoals(layout.awayGoals, Gravity.END, binding.contentLayout)
    }

    private fun setTeam(team: Layout2.Team, logo: ImageView) {
        // The logo sits lower under "vs" than under a score.
        (logo.layoutParams as? MarginLayoutParams)?.let { params ->
            params.topMargin = team.logoMarginTopPx
            logo.layoutParams = params
        }
        logo.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = team.logoUrl,
        )
    }

    private fun setScore(score: Layout2.Score) {
        binding.lastText.isVisible = score.isVsTextVisible
        binding.timeText.text = score.current
        binding.timeText.isVisible = score.isCurrentVisible
        binding.subtitleText.text = score.overtimeScore
        binding.subtitleText.isVisible = score.isOvertimeScoreVisible
        binding.titleText.text = score.aggregate
        binding.titleText.isVisible = score.isAggregateVisible
        binding.commercialText.text = score.scoreExplanation
        binding.commercialText.isGone = score.isScoreExplanationVisible.not()
    }

    /**
     * Old rows are removed first; each row is inflated against the parent and then added.
     */
    private fun addGoals(goals: List<Layout2.Goal>, gravity: Int, parent: ViewGroup) {
        parent.removeAllViews()
        goals.forEach { goal -> parent.addView(inflateGoal(goal, gravity, parent).root) }
    }

    private fun inflateGoal(goal: Layout2.Goal, gravity: Int, parent: ViewGroup): TextOnlyBinding {
        val goalBinding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        goalBinding.textView.gravity = gravity
        // The goal text starts with the scorer's name, which is set bold.
        val text = SpannableString(goal.text)
        val start = goal.text.indexOf(goal.boldText).coerceAtLeast(0)
        text.setSpan(
            TypographyEyebrowsSmall2Span(context),
            start,
            start + goal.boldText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        goalBinding.textView.text = text
        return goalBinding
    }

    data class Layout2(
        val awayGoals: List<Goal>,
        val awayTeam: Team,
        val homeGoals: List<Goal>,
        val homeTeam: Team,
        val isAwayGoalsVisible: Boolean,
        val isHomeGoalsVisible: Boolean,
        val isSeparatorVisible: Boolean,
        val matchStatusLabel: TeaserLabelView.Layout2,
        val score: Score,
    ) : RennoBexView.RennoBexLayout {

        data class Goal(
            val boldText: String,
            val text: String,
        )

        data class Team(
            val logoMarginTopPx: Int,
            val logoUrl: String?,
            val name: String,
        )

        /**
         * aggregate is the first-leg line ("Agg. 2:1"); overtimeScore the score before a
         * shoot-out with its extra-time mark ("1:1 n.V."), shown with the shoot-out result.
         */
        data class Score(
            val aggregate: String?,
            val current: String?,
            val isAggregateVisible: Boolean,
            val isCurrentVisible: Boolean,
            val isOvertimeScoreVisible: Boolean,
            val isScoreExplanationVisible: Boolean,
            val isVsTextVisible: Boolean,
            val overtimeScore: String?,
            val scoreExplanation: String?,
        )
    }
}
