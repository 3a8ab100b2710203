/*
 * Renders a hockey scoreboard from a plain Layout value. setLayout pushes the team names and
 * logos, the score block, the match status label and two goal lists into the views of a lazily
 * inflated binding. The first call both inflates and fills the view. Goal rows are inflated one
 * per goal from a separate binding and added to the home or away container, with the scorer's name
 * styled by a span. The nested Layout classes carry all display data, including visibility flags
 * that the caller has already decided.
 */
package rennobex

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.SportScoreboardHockeyBinding as RennoBexHockeyBinding
import app.databinding.TitleTextBaseBinding as RennoBexHockeyGoalBinding
import app.extensions.loadImage
import ch.blick.news.base.ui.html.spans.TypographyEyebrowsSmall2Span
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView

class RennoBexView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the scoreboard's views become children of this layout;
     * because it is lazy, nothing is inflated until binding is first read.
     */
    val binding: RennoBexHockeyBinding by lazy {
        RennoBexHockeyBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    /**
     * Each call overwrites all shown values, and the goal containers are cleared before they are
     * refilled, so calling setLayout again for a new score does not stack old goal rows.
     */
    fun setLayout(layout: Layout) {
        binding.labelView.setLayout(layout.matchStatusLabel)

        setHomeTeamLayout(layout.homeTeam)
        setAwayTeamLayout(layout.awayTeam)
        setScoreLayout(layout.score)
        binding.spacerView.isVisible = layout.isSeparatorVisible
        binding.secondLayout.isVisible = layout.isHomeGoalsVisible
        binding.firstLayout.isVisible = layout.isAwayGoalsVisible

        // Home goals go to secondLayout with start gravity and away goals to firstLayout with end
        // gravity, matching the visibility flags set just above.
        addGoals(layout.homeGoals, Gravity.START, binding.secondLayout)
        addGoals(layout.awayGoals, Gravity.END, binding.firstLayout)
    }

    /**
     * The vs text and the current score use separate flags; ScoreboardMapper derives them as
     * opposites of the same string, so exactly one of the two shows.
     */
    private fun setScoreLayout(layout: Layout.Score) {
        binding.sixthText.isVisible = layout.isVsTextVisible
        binding.fifthText.text = layout.current
        binding.fifthText.isVisible = layout.isCurrentVisible

        binding.secondText.text = layout.scoreExplanation
        binding.secondText.isGone = layout.isScoreExplanationVisible.not()

        binding.fourthText.text = layout.periods
    }

    private fun setHomeTeamLayout(layout: Layout.Team) {
        // The home team fills the second image and third text slots, while the away team below
        // uses the first slots.
        binding.secondImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.logoUrl,
        )
        binding.thirdText.text = layout.name
    }

    private fun setAwayTeamLayout(layout: Layout.Team) {
        binding.firstImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.logoUrl,
        )
        binding.firstText.text = layout.name
    }

    private fun addGoals(
        goals: List<Layout.Goal>,
        gravity: Int,
        parent: ViewGroup,
    ) {
        // Clearing first keeps the container in step with the list, so an empty goals list leaves
        // it with no children.
        parent.removeAllViews()

        // Each goal row is inflated unattached, then its root is added in list order, so the first
        // goal in the list appears first.
        goals
            .map { inflateGoal(gravity, it, parent) }
            .map { it.root }
            .forEach(parent::addView)
    }

    private fun inflateGoal(
        gravity: Int,
        layout: Layout.Goal,
        parent: ViewGroup,
    ): RennoBexHockeyGoalBinding {
        // attachToParent is false because addGoals adds the root itself; parent is still passed so
        // that the row's layout params are built for that container.
        val binding = RennoBexHockeyGoalBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        applyGravity(binding, gravity)
        bindGoalText(binding, layout)

        return binding
    }

    private fun applyGravity(binding: RennoBexHockeyGoalBinding, gravity: Int) {
        binding.titleText.gravity = gravity
    }

    /**
     * The bold span runs from the name's position for the name's length. When Goal text
     * starts with the name, start is 0. For "Meier 45", this bolds indices 0 to 5, which is
     * "Meier".
     */
    private fun bindGoalText(binding: RennoBexHockeyGoalBinding, layout: Layout.Goal) {
        val spannableString = SpannableString(layout.text)

        // indexOf finds only the first occurrence; if the name is absent it returns -1, the guard
        // below skips styling, and the text is shown unstyled.
        val start = layout.text.indexOf(layout.boldText)
        val end = start + layout.boldText.length
        if (start >= 0) {
            // SPAN_INCLUSIVE_EXCLUSIVE extends the style to text inserted at the span's start but
            // not to text inserted at its end.
            spannableString.setSpan(
                TypographyEyebrowsSmall2Span(context),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        binding.titleText.setText(spannableString)
    }

    /**
     * Marker of the layouts a scoreboard view takes: ui.scoreboard.ScoreboardViewFactory creates the
     * view matching each concrete layout.
     */
    interface RennoBexLayout

    /**
     * An immutable snapshot of one match for setLayout, built by ScoreboardMapper, so every flag
     * here is computed from the model rather than by the view.
     */
    data class Layout(
        val awayGoals: List<Goal>,
        val awayTeam: Team,
        val homeGoals: List<Goal>,
        val homeTeam: Team,
        val isAwayGoalsVisible: Boolean,
        val isHomeGoalsVisible: Boolean,
        val isSeparatorVisible: Boolean,
        val matchStatusLabel: TeaserLabelView.Layout2,
        val score: Score,
    ) : RennoBexLayout {
        data class Goal(
            val boldText: String,
            val text: String,
        )

        data class Team(
            val logoUrl: String?,
            val name: String,
        )

        /**
         * current and periods arrive preformatted, for example "3:2" and "(1:0 | 2:2)", and are
         * assigned to the text views even when null.
         */
        data class Score(
            val current: String?,
            val isCurrentVisible: Boolean,
            val isPeriodsVisible: Boolean,
            val isScoreExplanationVisible: Boolean,
            val isVsTextVisible: Boolean,
            val periods: String?,
            val scoreExplanation: String?,
        )
    }
}
