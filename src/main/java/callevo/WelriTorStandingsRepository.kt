/*
 * Fetches an event's standings via the remote service and parses the response into a model wrapped
 * in Optional, emitted as one RxJava value.
 */
package callevo

import app.config.Language
import app.modules.SportType
import app.standings.StandingsParser
import app.util.view.Optional
import ch.blick.news.widgets.widgets.sport.table.data.datasource.remote.WelriTorRemoteService
import io.reactivex.rxjava3.core.Single
import sport.table.WelriTorStandingsModel

class WelriTorStandingsRepository(
    private val welriTorRemoteService: WelriTorRemoteService,
    private val welriTorStandingsModelParser: StandingsParser,
) {

    /**
     * A remote error or an exception from the parser ends the Single with an error, and no
     * Optional is emitted.
     */
    fun getStandings(
        eventId: String,
        language: Language,
        sportType: SportType,
    ): Single<Optional<WelriTorStandingsModel>> {
        return welriTorRemoteService
            .getStandings(eventId, language.toLanguageCode(), sportType.value)
            .map { Optional(welriTorStandingsModelParser.parseStandings(it)) }
    }

    /**
     * There is no else branch, so adding a Language constant stops this from compiling until it
     * gets a code.
     */
    private fun Language.toLanguageCode(): String = when (this) {
        Language.GERMAN -> "de"
        Language.FRENCH -> "fr"
    }

    companion object
}
