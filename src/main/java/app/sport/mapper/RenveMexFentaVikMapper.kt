/*
 * Maps a RenveMexFentaVikDto and optional forced values into a RenveMexFentaVikModel. It returns
 * null when the DTO lacks a non-blank matchId. The subscription flag prefers forced values over
 * the DTO, while block comes from forced values alone.
 */
package app.sport.mapper

import app.error.AdException
import logging.Logger
import app.parser.WidgetDtoMapper
import sport.dto.RenveMexFentaVikDto
import sport.statistics2.RenveMexFentaVikModel

class RenveMexFentaVikMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexFentaVikDto: RenveMexFentaVikDto): Boolean? {
        // Only null falls back: forced false beats DTO true, and a null forcedValues or a null
        // forced flag uses the DTO's value.
        return forcedValues?.subscriptionRequired ?: renveMexFentaVikDto.isSubscriptionRequired
    }

    fun extractMatchId(renveMexFentaVikDto: RenveMexFentaVikDto): String {
        // takeIf treats "" and "  " as missing, the same as null.
        return renveMexFentaVikDto.matchId?.takeIf { it.isNotBlank() } ?: throw AdException(
            "Unable to extract RenveMexFentaVikModel from RenveMexFentaVikDto because matchId is missing"
        )
    }

    fun createFentaVikModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexFentaVikDto: RenveMexFentaVikDto
    ): RenveMexFentaVikModel? {
        return try {
            // The id is checked first, so a missing id throws before the model's other fields are
            // computed.
            val matchId = extractMatchId(renveMexFentaVikDto)
            RenveMexFentaVikModel(
                block = extractForcedValuesModel(forcedValues),
                isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexFentaVikDto),
                matchId = matchId
            )
        } catch (e: AdException) {
            // A missing matchId is logged and turned into a null result.
            Logger.d(e)
            null
        }
    }
}
