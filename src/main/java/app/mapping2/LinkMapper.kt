/*
 * Converts a LinkDto into a LinkModel only when href is non-blank; otherwise it logs at info level
 * and returns null.
 */
package app.mapping2

import app.media.dto.LinkDto
import app.content.LinkModel
import logging.Logger

class LinkMapper {

    fun mapLink(linkDto: LinkDto): LinkModel? {
        val href = linkDto.href
        if (href == null) {
            Logger.info("Unable to extract LinkModel from LinkDto because href is missed: $linkDto")
            return null
        } else {
            // A null href and a blank one such as "  " log the same message; the other fields are
            // copied as given, without checks.
            return if (href.isBlank()) {
                Logger.info("Unable to extract LinkModel from LinkDto because href is missed: $linkDto")
                return null
            } else LinkModel(
                href = href,
                subType = linkDto.subType,
                target = linkDto.target,
                targetArticleId = linkDto.targetArticleId,
                title = linkDto.title
            )
        }
    }
}
