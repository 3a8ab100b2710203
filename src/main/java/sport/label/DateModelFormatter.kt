/*
 * Parses the model's date through the mapper, formats it with the model's own format, and
 * substitutes that text for the placeholder in the model's template.
 */
package sport.label

import app.format.DateFormatter
import app.sport.data.SportEventDateModel

class DateModelFormatter(
    private val dateFormatter: DateFormatter,
    private val sportEventDateModelMapper: SportEventDateModelMapper,
) {

    fun formatDateModel(dateModel: SportEventDateModel): String {
        // When the mapper yields no date, the chain ends in an empty string rather than the
        // unfilled template.
        return sportEventDateModelMapper.toDate(dateModel)
            ?.let {
                dateFormatter.formatDate(it, dateModel.format)
            }
            ?.let {
                val formatArgument = dateModel.replacer
                dateModel.template.replace(formatArgument, it)
            }.orEmpty()
    }
}
