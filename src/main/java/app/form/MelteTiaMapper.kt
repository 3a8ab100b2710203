package app.form

import app.form.model.MelteTiaModel
import app.parser.WidgetDtoMapper.ForcedValues
import logging.Logger

/**
 * Maps a reader question form widget (the form tool's embed) to the form's id; without an id there
 * is no widget. Forced values override the block and the subscription flag.
 */
class MelteTiaMapper {

    fun mapForm(forcedValues: ForcedValues?, melteTiaDto: MelteTiaDto): MelteTiaModel? {
        val id = melteTiaDto.id?.takeIf { it.isNotBlank() } ?: run {
            Logger.logWarning("Unable to map the form because its id is missing: $melteTiaDto")
            return null
        }
        return MelteTiaModel(
            block = forcedValues?.module,
            id = id,
            isLoginRequired = melteTiaDto.isLoginRequired,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: melteTiaDto.isSubscriptionRequired,
        )
    }
}
