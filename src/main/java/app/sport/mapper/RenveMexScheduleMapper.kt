/*
 * Converts a RenveMexScheduleDto plus optional forced values into a RenveMexScheduleModel. It
 * returns null when the DTO has no non-blank matchId. The subscription flag prefers forced values
 * over the DTO's own flag, and block is taken only from forced values.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.sport.schedule.RenveMexScheduleModel
import sport.dto.RenveMexScheduleDto

class RenveMexScheduleMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexScheduleDto: RenveMexScheduleDto): Boolean? {
        // Forced null with DTO false gives false, and forced true gives true whatever the DTO
        // holds.
        return forcedValues?.subscriptionRequired ?: renveMexScheduleDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexScheduleDto: RenveMexScheduleDto): String {
        // An empty or whitespace id is treated as missing and throws.
        return renveMexScheduleDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexScheduleModel from RenveMexScheduleDto because matchId is missing:" +
                " $renveMexScheduleDto"
        )
    }

    /**
     * Callers must handle a null result, which signals a rejected DTO.
     */
    fun createScheduleModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexScheduleDto: RenveMexScheduleDto
    ): RenveMexScheduleModel? {
        return try {
            RenveMexScheduleModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexScheduleDto),
                matchId = extractMatchId(renveMexScheduleDto)
            )
        } catch (e: AdException) {
            // The missing-id error is logged and becomes null.
            Logger.d(e)
            null
        }
    }
}
