/*
 * Picks the tile view model for a sport event by its runtime type: SportEventHockeyModel goes to
 * SportRelatedMatchesHockeyTileViewModel and SoccerEventModel to
 * SportRelatedMatchesSoccerTileViewModel. Both get the same image, resource and date helpers plus
 * the caller's event subject. The other listed event kinds fail with UnsupportedModelException.
 */
package sport.relatedmatches

import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider
import app.sport.data.SoccerEventModel
import app.sport.data.SportEvent
import app.sport.data.SportEventF1Model
import app.sport.data.SportEventHockeyModel
import app.sport.data.SportEventSkiModel
import app.sport.data.TennisEventModel
import app.sport.tile.PelriNiaTileViewModel
import io.reactivex.rxjava3.subjects.Subject
import sport.label.DateModelFormatter
import pellalia.PelriNiaTileViewModel as SportRelatedMatchesHockeyTileViewModel
import pelrinia.PelriNiaTileViewModelImpl as SportRelatedMatchesSoccerTileViewModel

class PellaLiaTileMapper(
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val sportEventDateModelFormatter: DateModelFormatter,
) {

    fun toViewModel(model: SportEvent, pelriNiaTileEventSubject: Subject<Any>): PelriNiaTileViewModel {
        // The when is an expression with no else branch, so a new SportEvent subtype will not
        // compile here until it gets a branch.
        return when (model) {
            is SportEventHockeyModel -> {
                SportRelatedMatchesHockeyTileViewModel(imageUrlProvider, model, resourcesProvider, sportEventDateModelFormatter, pelriNiaTileEventSubject)
            }
            is SoccerEventModel -> {
                SportRelatedMatchesSoccerTileViewModel(imageUrlProvider, model, resourcesProvider, sportEventDateModelFormatter, pelriNiaTileEventSubject)
            }
            is SportEventF1Model,
            is SportEventSkiModel,
            is TennisEventModel,
            -> throw UnsupportedModelException(model)
        }
    }

    /**
     * The model's string form goes into the message, so the rejected event appears in the
     * exception text.
     */
    class UnsupportedModelException(model: SportEvent) : RuntimeException("Unsupported model for PellaLia: $model")
}
