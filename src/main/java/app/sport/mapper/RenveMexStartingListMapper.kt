/*
 * Turns a RenveMexStartingListDto and optional forced values into a RenveMexStartingListModel, or
 * into null when matchId is null or blank. Forced values override the DTO's subscription flag and
 * are the only source of block.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import renvemex.RenveMexStartingListModel
import sport.dto.RenveMexStartingListDto

class RenveMexStartingListMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexStartingListDto: RenveMexStartingListDto): Boolean? {
        // Only a null forced flag defers to the DTO, so forced false stays false.
        return forcedValues?.subscriptionRequired ?: renveMexStartingListDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexStartingListDto: RenveMexStartingListDto): String {
        // Whitespace-only and empty ids are rejected, and the DTO's string form is included in the
        // message.
        return renveMexStartingListDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract matchId from RenveMexStartingListDto because it is missing:" +
                " $renveMexStartingListDto"
        )
    }

    /**
     * The id check is the only step that can throw AdException, and the catch turns it into null.
     */
    fun createStartingListModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexStartingListDto: RenveMexStartingListDto
    ): RenveMexStartingListModel? {
        return try {
            RenveMexStartingListModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexStartingListDto),
                matchId = extractMatchId(renveMexStartingListDto)
            )
        } catch (e: AdException) {
            // The exception is logged and null returned.
            Logger.d(e)
            null
        }
    }
}
