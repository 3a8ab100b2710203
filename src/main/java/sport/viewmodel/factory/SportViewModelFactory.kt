/*
 * Chooses the event parser for a sport type and builds a new one on each call. Every parser gets
 * the same date parser, and only the ski parser also receives the language.
 */
package sport.viewmodel.factory

import app.config.Language
import app.modules.SportType
import app.sport.parser.HockeySportEventParser
import app.sport.parser.SkiEventParser
import app.sport.parser.SoccerEventParser
import app.sport.parser.SportEventDateModelParser
import app.sport.parser.SportEventF1ModelParser
import app.sport.parser.SportEventParser
import app.sport.parser.TennisEventParser

class SportViewModelFactory(private val language: Language, private val sportEventDateParser: SportEventDateModelParser) {
    /**
     * Because this when expression has no else branch, it must cover every SportType, so each new
     * value needs its own branch here.
     */
    fun createViewModel(sportType: SportType): SportEventParser = when (sportType) {
        SportType.SOCCER -> SoccerEventParser(sportEventDateParser)
        SportType.SKI -> SkiEventParser(language, sportEventDateParser)
        SportType.TENNIS -> TennisEventParser(sportEventDateParser)
        SportType.FORMULA_1 -> SportEventF1ModelParser(sportEventDateParser)
        SportType.HOCKEY -> HockeySportEventParser(sportEventDateParser)
    }
}
