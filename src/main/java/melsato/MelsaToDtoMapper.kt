package melsato

import app.melsato.MelsaToModel
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger

/** Maps an embedded form to its model; a form without its id gives no model. */
class MelsaToDtoMapper {

    fun mapForm(forcedValues: ForcedValues?, dto: MelsaToDto): MelsaToModel? {
        val id = dto.id?.takeIf { it.isNotBlank() }
        if (id == null) {
            Logger.logWarning("Unable to map the form because its id is missing: $dto")
            return null
        }
        return MelsaToModel(
            block = forcedValues?.module,
            id = id,
            isLoginRequired = dto.isLoginRequired,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired,
        )
    }
}
