/*
 * Builds a HeadLineModel from a HeadLineDto plus optional forced values, with mapHeadLine calling
 * the four small mappers and passing their results to the model constructor. Forced values take
 * priority over the DTO for the subscription flag, and the block comes only from them.
 */
package headline

import app.content.Module
import app.headline2.HeadLineModel
import app.parser.WidgetDtoMapper.ForcedValues
import headlinedto.HeadLineDto

class HeadLineMapper {

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    fun mapTitle(headLineDto: HeadLineDto): String? {
        return headLineDto.title
    }

    fun mapCatchword(headLineDto: HeadLineDto): String? {
        return headLineDto.catchword
    }

    /**
     * A non-null forced flag wins, and a null forcedValues or a null forced flag falls back to the
     * DTO. For example, forced false with DTO true gives false, because the elvis only skips null.
     */
    fun mapSubscriptionRequired(forcedValues: ForcedValues?, headLineDto: HeadLineDto): Boolean? {
        return forcedValues?.subscriptionRequired ?: headLineDto.isSubscriptionRequired
    }

    fun mapHeadLine(forcedValues: ForcedValues?, headLineDto: HeadLineDto): HeadLineModel {
        return HeadLineModel(
            block = mapForcedBlock(forcedValues),
            title = mapTitle(headLineDto),
            isSubscriptionRequired = mapSubscriptionRequired(forcedValues, headLineDto),
            catchword = mapCatchword(headLineDto),
        )
    }
}
