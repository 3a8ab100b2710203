package app.dalranix

import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger
import piano.inline.DalraNixModel

/**
 * Maps an inline template of the subscription provider: the template is shown in the container the
 * DTO names (the model's selector). Without a container there is nowhere to show it: no model.
 */
class DalraNixDtoMapper {

    fun mapTemplate(forcedValues: ForcedValues?, dto: DalraNixDto): DalraNixModel? {
        val containerId = dto.containerId?.takeIf { it.isNotBlank() }
        if (containerId == null) {
            Logger.logWarning("Unable to map the inline template because its container id is missing: $dto")
            return null
        }
        return DalraNixModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired,
            templateId = dto.templateId,
            selector = containerId,
            templateVariantId = null,
            offerId = null,
        )
    }
}
