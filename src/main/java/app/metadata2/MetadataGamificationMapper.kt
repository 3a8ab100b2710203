package app.metadata2

import ch.blick.news.news.data.page.Metadata.Gamification
import page.dto.MetadataDto.GamificationDto

class MetadataGamificationMapper() {

    /**
     * Copies fields across under different names: id from href, name from iconUrl, type from text.
     */
    fun mapGamification(gamificationDto: GamificationDto): Gamification = Gamification(
        active = getGamificationEnabled(gamificationDto),
        href = getGamificationId(gamificationDto),
        iconUrl = getGamificationName(gamificationDto),
        text = getGamificationType(gamificationDto)
    )

    fun getGamificationId(gamificationDto: GamificationDto): String? {
        return gamificationDto.href
    }

    fun getGamificationName(gamificationDto: GamificationDto): String? {
        return gamificationDto.iconUrl
    }

    fun getGamificationType(gamificationDto: GamificationDto): String? {
        return gamificationDto.text
    }

    /**
     * Null active stays null rather than defaulting to false.
     */
    fun getGamificationEnabled(
        gamificationDto: GamificationDto
    ): Boolean? = gamificationDto.active
}
