/*
 * Builds a RenveMexStatisticsModel from a DTO and optional forced values, or returns null when
 * matchId is null or blank. The subscription flag takes the forced value first and the DTO's
 * second. Block comes from forced values alone.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.model.sport.RenveMexStatisticsModel
import app.parser.WidgetDtoMapper
import sport.dto.RenveMexStatisticsDto

class RenveMexStatisticsMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexStatisticsDto: RenveMexStatisticsDto): Boolean? {
        // Forced null with DTO true gives true, and forced false with DTO true gives false.
        return forcedValues?.subscriptionRequired ?: renveMexStatisticsDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexStatisticsDto: RenveMexStatisticsDto): String {
        // takeIf makes a blank id behave like null. The message carries the DTO's string form.
        return renveMexStatisticsDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexStatisticsModel from RenveMexStatisticsDto because matchId is missing:" +
                " $renveMexStatisticsDto"
        )
    }

    /**
     * Only AdException is caught here, so other failures propagate to the caller.
     */
    fun createStatisticsModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexStatisticsDto: RenveMexStatisticsDto
    ): RenveMexStatisticsModel? {
        return try {
            RenveMexStatisticsModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexStatisticsDto),
                matchId = extractMatchId(renveMexStatisticsDto)
            )
        } catch (e: AdException) {
            // The error is logged and swallowed, yielding null.
            Logger.d(e)
            null
        }
    }
}
