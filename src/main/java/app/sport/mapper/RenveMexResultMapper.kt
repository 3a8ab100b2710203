/*
 * Maps a RenveMexResultDto and optional forced values to a RenveMexResultModel, or to null when
 * matchId is null or blank. Forced values decide block and take precedence for the subscription
 * flag.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.ralrevio.RenveMexResultModel
import sport.dto.RenveMexResultDto

class RenveMexResultMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexResultDto: RenveMexResultDto): Boolean? {
        // Only a null forced value falls back: forced false with DTO true yields false.
        return forcedValues?.subscriptionRequired ?: renveMexResultDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexResultDto: RenveMexResultDto): String {
        // Whitespace-only ids are rejected like null ones, and the DTO's string form goes into the
        // message.
        return renveMexResultDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexResultModel from RenveMexResultDto because matchId is missing: $renveMexResultDto"
        )
    }

    /**
     * Only AdException from extractMatchId is caught, and other exceptions propagate.
     */
    fun createResultModel(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexResultDto: RenveMexResultDto): RenveMexResultModel? {
        return try {
            RenveMexResultModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexResultDto),
                matchId = extractMatchId(renveMexResultDto)
            )
        } catch (e: AdException) {
            // The error is logged and swallowed, returning null.
            Logger.d(e)
            null
        }
    }
}
