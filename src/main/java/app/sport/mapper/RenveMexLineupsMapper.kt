/*
 * Builds a RenveMexLineupsModel from a DTO plus optional forced values, or returns null when the
 * DTO has no non-blank matchId. Forced values win for the subscription flag and are the only
 * source of block.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.sport.lineups2.RenveMexLineupsModel
import sport.dto.RenveMexLineupsDto

class RenveMexLineupsMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexLineupsDto: RenveMexLineupsDto): Boolean? {
        // For example, forced null with DTO true gives true, and forced false with DTO true gives
        // false. Only null defers to the DTO.
        return forcedValues?.subscriptionRequired ?: renveMexLineupsDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexLineupsDto: RenveMexLineupsDto): String {
        // Blank strings count as missing. The message embeds the DTO's string form for the log.
        return renveMexLineupsDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexLineupsModel from RenveMexLineupsDto" +
                " because matchId is missing: $renveMexLineupsDto"
        )
    }

    /**
     * extractMatchId is the last argument evaluated, and it is the only step here that can throw
     * AdException.
     */
    fun createLineupsModel(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexLineupsDto: RenveMexLineupsDto): RenveMexLineupsModel? {
        return try {
            RenveMexLineupsModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexLineupsDto),
                matchId = extractMatchId(renveMexLineupsDto)
            )
        } catch (e: AdException) {
            // The exception is logged and null is returned, so callers must handle a missing
            // model.
            Logger.d(e)
            null
        }
    }
}
