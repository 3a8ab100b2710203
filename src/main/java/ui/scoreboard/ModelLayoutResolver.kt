/*
 * Maps a SportEvent to a RennoBexView.RennoBexLayout by picking one of five mappers from the
 * event's runtime type. Each mapper is a private property obtained through the lazyKoin delegate.
 */
package ui.scoreboard

import di.lazyKoin
import app.sport.scoreboard.ScoreboardLayoutMapper
import app.sport.data.SportEventF1Model
import grid.GridHandler
import rennobex.ScoreboardMapper
import app.brivelix.BriveLixMapper
import app.sport.data.SportEventHockeyModel as HockeySportEventModel
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import app.sport.data.SportEventSkiModel
import app.sport.data.TennisEventModel
import rennobex.RennoBexView
import app.scoreboard.tennis.ScoreboardMapper as ScoreboardMapper4

class ModelLayoutResolver {

    private val pageHandler by lazyKoin(ScoreboardLayoutMapper::class.java)

    private val listHandler by lazyKoin(ScoreboardMapper::class.java)

    private val gridHandler by lazyKoin(GridHandler::class.java)

    private val chartHandler by lazyKoin(BriveLixMapper::class.java)

    private val tableHandler by lazyKoin(ScoreboardMapper4::class.java)

    /**
     * The when has no else branch, so it must cover every SportEvent subtype, and a new subtype
     * will not compile until it gets a branch here. Soccer and tennis events go through
     * createScoreboardModel and toScoreboard instead of toLayout.
     */
    fun resolveLayout(model: SportEvent): RennoBexView.RennoBexLayout =
        when(model) {

            is SportEventF1Model -> pageHandler.toLayout(model)

            is HockeySportEventModel -> listHandler.toLayout(model)

            is SportEventSkiModel -> gridHandler.toLayout(model)

            is SoccerEventModel -> chartHandler.createScoreboardModel(model)

            is TennisEventModel -> tableHandler.toScoreboard(model)

        }

}
