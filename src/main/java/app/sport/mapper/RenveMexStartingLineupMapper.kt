/*
 * Maps a RenveMexStartingLineupDto with optional forced values into a RenveMexStartingLineupModel.
 * When the DTO has no non-blank matchId, the result is null. The subscription flag falls back from
 * forced values to the DTO, and block comes only from forced values.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import sport.dto.RenveMexStartingLineupDto
import sport.lineup.RenveMexStartingLineupModel

class RenveMexStartingLineupMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexStartingLineupDto: RenveMexStartingLineupDto): Boolean? {
        // For example, forced true with DTO false gives true, and a null forcedValues with DTO
        // false gives false.
        return forcedValues?.subscriptionRequired ?: renveMexStartingLineupDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexStartingLineupDto: RenveMexStartingLineupDto): String {
        // A blank id throws just like a null one, and the DTO's string form is appended for
        // logging.
        return renveMexStartingLineupDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexStartingLineupModel from RenveMexStartingLineupDto because matchId is missing:" +
                " $renveMexStartingLineupDto"
        )
    }

    /**
     * A null return means the id check failed, because that is the only AdException source here.
     */
    fun createStartingLineupModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexStartingLineupDto: RenveMexStartingLineupDto
    ): RenveMexStartingLineupModel? {
        return try {
            RenveMexStartingLineupModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexStartingLineupDto),
                matchId = extractMatchId(renveMexStartingLineupDto)
            )
        } catch (e: AdException) {
            // Logging then returning null keeps a bad DTO from throwing to the caller.
            Logger.d(e)
            null
        }
    }
}
