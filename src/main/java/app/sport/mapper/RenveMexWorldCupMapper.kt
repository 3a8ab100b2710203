/*
 * Maps a RenveMexWorldCupDto and optional forced values into a RenveMexWorldCupModel, returning
 * null when the DTO lacks a non-blank matchId. Forced values take precedence for the subscription
 * flag and alone supply block.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import app.sport.worldcup.RenveMexWorldCupModel
import sport.dto.RenveMexWorldCupDto

class RenveMexWorldCupMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexWorldCupDto: RenveMexWorldCupDto): Boolean? {
        // The DTO's flag applies only when the forced one is absent, so forced false with DTO true
        // gives false.
        return forcedValues?.subscriptionRequired ?: renveMexWorldCupDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexWorldCupDto: RenveMexWorldCupDto): String {
        // "" and whitespace ids throw like null ones, and the DTO's string form is included.
        return renveMexWorldCupDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexWorldCupModel from RenveMexWorldCupDto because matchId is missing:" +
                " $renveMexWorldCupDto"
        )
    }

    /**
     * A null result signals that the matchId check failed.
     */
    fun createWorldCupModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexWorldCupDto: RenveMexWorldCupDto
    ): RenveMexWorldCupModel? {
        return try {
            RenveMexWorldCupModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexWorldCupDto),
                matchId = extractMatchId(renveMexWorldCupDto)
            )
        } catch (e: AdException) {
            // The failure is logged and mapped to null.
            Logger.d(e)
            null
        }
    }
}
