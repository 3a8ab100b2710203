/*
 * Produces a RenveMexSolvoLinModel from a DTO and optional forced values, returning null if
 * matchId is null or blank. The subscription flag comes from forced values first and then from the
 * DTO. Block is read from forced values only.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.sport.solvolin.RenveMexSolvoLinModel
import sport.dto.RenveMexSolvoLinDto

class RenveMexSolvoLinMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexSolvoLinDto: RenveMexSolvoLinDto): Boolean? {
        // The DTO is consulted only when forcedValues or its subscriptionRequired is null.
        return forcedValues?.subscriptionRequired ?: renveMexSolvoLinDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexSolvoLinDto: RenveMexSolvoLinDto): String {
        // takeIf rejects "" and "   " along with null, and the message includes the DTO's string
        // form.
        return renveMexSolvoLinDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract matchId from RenveMexSolvoLinDto because it is missing:" +
                " $renveMexSolvoLinDto"
        )
    }

    /**
     * Only AdException is caught, and any other exception from building the model reaches the
     * caller.
     */
    fun createSolvoLinModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexSolvoLinDto: RenveMexSolvoLinDto
    ): RenveMexSolvoLinModel? {
        return try {
            RenveMexSolvoLinModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexSolvoLinDto),
                matchId = extractMatchId(renveMexSolvoLinDto)
            )
        } catch (e: AdException) {
            // The exception is logged and the caller receives null.
            Logger.d(e)
            null
        }
    }
}
