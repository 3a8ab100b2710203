/*
 * Renders a tennis scoreboard from a Layout value into views inflated inside this
 * ConstraintLayout. setLayout fills the header fields first, then clears the players area and
 * rebuilds it. The layout type picks between two layouts: two player rows with a drawn separator
 * between them, or a single staging row that shows both names. Rows and score views are inflated
 * without being attached, and then added in call order, so the order of the add calls sets what
 * appears on screen.
 */
package app.scoreboard.tennis

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView
import app.databinding.AbstractTennisScoreboardBinding
import app.databinding.ConstraintTextBinding
import app.databinding.ScoreboardPlayerBinding
import app.databinding.SportScoreboardTennisPlayerScoreBinding
import app.extensions.getColorOrNull
import app.extensions.getFontOrNull
import app.extensions.loadImage
import rennobex.RennoBexView

class RennoBexTennisView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Resolved from the view's context on every access instead of being cached.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * Inflated once at construction and attached to this view; all later child lookups go through
     * this binding.
     */
    private val binding = AbstractTennisScoreboardBinding.inflate(layoutInflater, this, true)

    fun setLayout(layout: Layout) {
        binding.statusLabelView.setLayout(layout.matchStatusLabel)
        binding.headerText.text = layout.header
        // The same placeholder is used while loading and on error, so a flag that fails to load
        // still shows the placeholder.
        binding.locationFlagImage.loadImage(
            placeholderDrawableId = R.drawable.ic_live_event_logo_placeholder,
            errorDrawableId = R.drawable.ic_live_event_logo_placeholder,
            url = layout.locationFlagUrl,
        )
        binding.locationText.text = layout.location
        val playersLayout = binding.playersLayout
        // Clearing first keeps repeated setLayout calls from stacking the new rows under rows from
        // an earlier layout.
        playersLayout.removeAllViews()
        when (layout.layoutType) {
            Layout.LayoutType.PLAYERS -> addPlayersLayout(layout, playersLayout)
            Layout.LayoutType.STAGING -> addStagingLayout(layout, playersLayout)
        }
    }

    private fun addPlayersLayout(layout: Layout, parent: LinearLayout) {
        // The order of these addView calls fixes what appears on screen: home row first, then the
        // separator, then the away row.
        val homePlayerView = createPlayerView(layout.homePlayer)
        parent.addView(homePlayerView)
        val separator = createSeparatorView(layout.separator)
        parent.addView(separator)
        val awayPlayerView = createPlayerView(layout.awayPlayer)
        parent.addView(awayPlayerView)
    }

    private fun addStagingLayout(layout: Layout, parent: LinearLayout) {
        val stagingView = createStagingView(layout)
        parent.addView(stagingView)
    }

    private fun createPlayerView(player: Layout.Player): View {
        val scoreListLayout = binding.playersLayout
        // Shadows the view's own binding. The players area is passed only so the inflated row gets
        // matching layout params; the row is not attached here.
        val binding = createPlayerViewBinding(scoreListLayout)
        binding.playerText.text = player.nameAndRankingNumber
        // The colour is applied only when getColorOrNull returns a value; otherwise the row keeps
        // its inflated text colour.
        context.getColorOrNull(player.textColorResId)?.let { binding.playerText.setTextColor(it) }
        // A null score list leaves only the name. Otherwise the scores are appended after the
        // existing children of the row's root layout.
        player.scoreList?.let { scoreList ->
            val rootLayout = binding.rootLayout
            addScoreViews(scoreList, rootLayout)
        }
        return binding.root
    }

    private fun createStagingView(layout: Layout): View {
        val scoreListLayout = binding.playersLayout
        val binding = createStagingBinding(scoreListLayout)
        // The home player goes into the secondary text and the away player into the primary text.
        binding.secondaryText.text = layout.homePlayer.nameAndRankingNumber
        binding.primaryText.text = layout.awayPlayer.nameAndRankingNumber
        return binding.root
    }

    private fun createSeparatorView(layout: Layout.Separator): View {
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            layout.heightPx,
        )
        // Margins are symmetric. For example, marginHorizontalPx 16 and marginVerticalPx 4 give 16
        // px left and right and 4 px top and bottom, around a full-width line that is heightPx
        // tall.
        lp.setMargins(
            layout.marginHorizontalPx,
            layout.marginVerticalPx,
            layout.marginHorizontalPx,
            layout.marginVerticalPx,
        )
        return View(context).apply {
            setBackgroundColor(layout.backgroundColor)
            layoutParams = lp
        }
    }

    private fun createStagingBinding(parent: ViewGroup): ConstraintTextBinding {
        return ConstraintTextBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
    }

    private fun createScoreView(
        score: Layout.Player.Score,
        parent: ViewGroup,
    ): View {
        val binding = createPlayerScoreViewBinding(parent)
        binding.titleText.apply {
            text = score.score
            context.getColorOrNull(score.textColorResId)?.let { setTextColor(it) }
            // The typeface changes only when a font id is given and getFontOrNull resolves it;
            // otherwise the inflated font stays.
            score.textFontResId?.let { textFontResId ->
                context.getFontOrNull(textFontResId)?.let { typeface = it }
            }
        }
        return binding.root
    }

    private fun addScoreViews(
        items: List<Layout.Player.Score>?,
        parent: ViewGroup,
    ) {
        // A null list adds nothing. Otherwise every score view is built first and then added in
        // list order.
        items?.map { createScoreView(it, parent) }?.forEach(parent::addView)
    }

    private fun createPlayerViewBinding(parent: ViewGroup): ScoreboardPlayerBinding {
        return ScoreboardPlayerBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
    }

    private fun createPlayerScoreViewBinding(parent: ViewGroup): SportScoreboardTennisPlayerScoreBinding {
        return SportScoreboardTennisPlayerScoreBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
    }

    data class Layout(
        val awayPlayer: Player,
        val header: String,
        val homePlayer: Player,
        val layoutType: LayoutType,
        val location: String?,
        val locationFlagUrl: String?,
        val matchStatusLabel: TeaserLabelView.Layout2,
        val separator: Separator,
    ) : RennoBexView.RennoBexLayout {

        data class Player(
            val countryLogoUrl: String?,
            val nameAndRankingNumber: String,
            val scoreList: List<Score>?,
            val textColorResId: Int,
        ) {
            data class Score(
                val score: String,
                val textColorResId: Int,
                val textFontResId: Int?,
            )
        }

        /**
         * This is not a data class, so two Layout values are equal only when they share the same
         * Separator instance.
         */
        class Separator(
            val backgroundColor: Int,
            val heightPx: Int,
            val marginHorizontalPx: Int,
            val marginVerticalPx: Int,
        )

        /**
         * Read in setLayout to decide which rows fill the players area.
         */
        enum class LayoutType {
            PLAYERS,
            STAGING,
        }
    }
}
