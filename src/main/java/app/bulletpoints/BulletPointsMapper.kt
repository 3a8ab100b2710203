package app.bulletpoints

import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger

/**
 * Maps an article's bullet points widget. Blank points are left out, and a widget left with no
 * point gives no model; forced values override the block and the subscription flag.
 */
class BulletPointsMapper {

    fun mapBulletPoints(forcedValues: ForcedValues?, bulletpointsDto: BulletpointsModel): BulletPointsModel? {
        val bulletPoints = bulletpointsDto.bulletpoints.orEmpty().filter { it.isNotBlank() }
        if (bulletPoints.isEmpty()) {
            Logger.logWarning("Unable to map the bullet points because there are none: $bulletpointsDto")
            return null
        }
        return BulletPointsModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: bulletpointsDto.isZenneNix,
            bulletPoints = bulletPoints,
        )
    }
}
