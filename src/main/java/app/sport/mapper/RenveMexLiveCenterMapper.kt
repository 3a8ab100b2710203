/*
 * Builds a RenveMexLiveCenterModel from a DTO and optional forced values, and its result is never
 * null. The subscription flag prefers forced values and falls back to the DTO. The model's matchId
 * comes from the DTO's pathQueryParam.
 */
package app.sport.mapper

import app.parser.WidgetDtoMapper
import app.sport.livecenter.RenveMexLiveCenterModel
import sport.dto.RenveMexLiveCenterDto

/**
 * Unlike the other Tellavel mappers, this one never fails: no id check and no AdException.
 */
class RenveMexLiveCenterMapper {

    fun extractForcedValuesModel(forcedValues: WidgetDtoMapper.ForcedValues?) = forcedValues?.module

    fun resolveSubscriptionRequired(forcedValues: WidgetDtoMapper.ForcedValues?, renveMexLiveCenterDto: RenveMexLiveCenterDto): Boolean? {
        // The DTO's flag is used only when forcedValues or its flag is null.
        return forcedValues?.subscriptionRequired ?: renveMexLiveCenterDto.isSubscriptionRequired
    }

    /**
     * pathQueryParam goes to the model as it is, with no blank check.
     */
    fun extractMatchId(renveMexLiveCenterDto: RenveMexLiveCenterDto) = renveMexLiveCenterDto.pathQueryParam

    fun createLiveCenterModel(
        forcedValues: WidgetDtoMapper.ForcedValues?,
        renveMexLiveCenterDto: RenveMexLiveCenterDto
    ): RenveMexLiveCenterModel {
        // No try/catch wraps this call, so any exception from the constructor propagates.
        return RenveMexLiveCenterModel(
            block = extractForcedValuesModel(forcedValues),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, renveMexLiveCenterDto),
            matchId = extractMatchId(renveMexLiveCenterDto)
        )
    }
}
