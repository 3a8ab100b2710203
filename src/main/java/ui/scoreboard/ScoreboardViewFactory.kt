/*
 * Builds the Android View for a scoreboard layout, choosing among five view classes by the
 * layout's runtime type. Each private factory only constructs a new view from the given context.
 */
package ui.scoreboard

import android.content.Context
import android.view.View
import app.sport.scoreboard.RennoBexF1View
import grid.GridScoreboardView
import rennobex.RennoBexView as HockeyScoreboardView
import app.brivelix.SoccerScoreboardView
import rennobex.RennoBexView
import app.scoreboard.tennis.RennoBexTennisView

class ScoreboardViewFactory {

    private fun createPageView(context: Context): View = RennoBexF1View(context)

    /**
     * HockeyScoreboardView is an import alias for RennoBexView, so this builds a plain
     * RennoBexView.
     */
    private fun createListView(context: Context): View = HockeyScoreboardView(context)

    private fun createGridView(context: Context): View = GridScoreboardView(context)

    private fun createChartView(context: Context): View = SoccerScoreboardView(context)

    private fun createTableView(context: Context): View = RennoBexTennisView(context)

    /**
     * The layout only selects the view class and is never passed to the new view. Any layout type
     * without a branch, including other RennoBexLayout subtypes, ends in a RuntimeException that
     * names the layout.
     */
    fun createView(context: Context,layout: RennoBexView.RennoBexLayout): View =
        when(layout) {

            is RennoBexF1View.Layout -> createPageView(context)

            is HockeyScoreboardView.Layout -> createListView(context)

            is GridScoreboardView.GridLayout2 -> createGridView(context)

            is SoccerScoreboardView.Layout2 -> createChartView(context)

            is RennoBexTennisView.Layout -> createTableView(context)

            else -> throw RuntimeException("Not able to create the scoreboard view because the given input layout is unsupported: $layout")

        }

}
