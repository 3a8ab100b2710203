/*
 * Converts a DateValue into a DateModel, or logs at info level and returns null when the format or
 * value is null or blank.
 */
package app.mapping2

import app.media.dto.DateValue
import app.content.DateModel
import logging.Logger

class DateMapper {

    fun mapDate(dateDto: DateValue): DateModel? {
        val format = dateDto.format
        // The format is checked before the value, so a DTO missing both logs only the format
        // message.
        if (format.isNullOrBlank()) {
            Logger.info("Unable to extract DateModel from DateDto because format is missing: $dateDto")
            return null
        } else {
            val dateString = dateDto.value
            if (dateString.isNullOrBlank()) {
                Logger.info("Unable to extract DateModel from DateDto because value is missing: $dateDto")
                return null
            } else {
                return DateModel(format = format, value = dateString)
            }
        }
    }
}
