/*
 * Builds a RenveMexRankingModel from forced values and the DTO's subscription flag. It has no id
 * to validate, so its result is never null.
 */
package app.sport.mapper

import app.parser.WidgetDtoMapper
import app.ranking.RenveMexRankingModel
import sport.dto.RenveMexRankingDto

class RenveMexRankingMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexRankingDto: RenveMexRankingDto): Boolean? {
        // A non-null forced flag overrides the DTO, and a null one falls back to it.
        return forcedValues?.subscriptionRequired ?: renveMexRankingDto.isSubscriptionRequired
    }

    fun createRankingModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexRankingDto: RenveMexRankingDto
    ): RenveMexRankingModel {
        // The model takes no matchId, which is why this mapper needs no error handling.
        return RenveMexRankingModel(
            block = extractForcedValuesModel(forcedValues),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexRankingDto)
        )
    }
}
