/*
 * Copies a gamification DTO's active flag, href, icon URL and text into a Gamification, with one
 * getter per field. No field is checked or defaulted, so null values pass straight through
 * unchanged.
 */
package app.metadata2

import ch.blick.news.news.data.page.Metadata.Gamification
import page.dto.MetadataDto.GamificationDto

class MetadataGamificationMapper() {

    fun mapGamification(gamificationDto: GamificationDto): Gamification = Gamification(
        active = getGamificationEnabled(gamificationDto),
        href = getGamificationHref(gamificationDto),
        iconUrl = getGamificationIconUrl(gamificationDto),
        text = getGamificationText(gamificationDto)
    )

    fun getGamificationHref(gamificationDto: GamificationDto): String? {
        return gamificationDto.href
    }

    fun getGamificationIconUrl(gamificationDto: GamificationDto): String? {
        return gamificationDto.iconUrl
    }

    fun getGamificationText(gamificationDto: GamificationDto): String? {
        return gamificationDto.text
    }

    /**
     * Returns the raw nullable flag; a null stays null rather than becoming false.
     */
    fun getGamificationEnabled(
        gamificationDto: GamificationDto
    ): Boolean? = gamificationDto.active
}
