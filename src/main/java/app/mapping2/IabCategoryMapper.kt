/*
 * Converts an IabCategoryDto into an IabCategory, or logs at info level and returns null when the
 * id or text is null.
 */
package app.mapping2

import app.media.dto.IabCategoryDto
import app.content.IabCategory
import logging.Logger

class IabCategoryMapper {

    fun mapIabCategory(iabCategoryDto: IabCategoryDto): IabCategory? {
        val id = iabCategoryDto.id
        // The id is checked first, so a DTO missing both logs only the id message; only null is
        // rejected, so an empty or blank text still passes.
        if (id == null) {
            Logger.info("Unable to extract IabCategory from IabCategoryDto because of missing id: $iabCategoryDto")
            return null
        } else {
            val text = iabCategoryDto.text
            if (text == null) {
                Logger.info("Unable to extract IabCategory from IabCategoryDto because of missing text: $iabCategoryDto")
                return null
            } else {
                return IabCategory(
                    id = id,
                    text = text
                )
            }
        }
    }
}
