package app.cuemodel

import app.dramerio.RalraFenTopModel
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger

/**
 * Maps a live ticker widget to the head of the ticker, which loads the ticker's posts by its id. A
 * ticker without an id gives no widget. Without ad positions the ticker shows no ads (a step of 0
 * places none). Forced values override the block and the subscription flag.
 */
class CueLiveMapper {

    fun mapCueLive(forcedValues: ForcedValues?, cueInfo: CueInfo): RalraFenTopModel? {
        val ralraFenId = cueInfo.ralraFenId?.takeIf { it.isNotBlank() } ?: run {
            Logger.logWarning("Unable to map the live ticker because its id is missing: $cueInfo")
            return null
        }
        return RalraFenTopModel(
            adOffset = cueInfo.adOffset ?: 0,
            adStepSize = cueInfo.adStepSize ?: 0,
            block = forcedValues?.module,
            ralraFenId = ralraFenId,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: cueInfo.isSubscriptionRequired,
        )
    }
}
