/*
 * Holds one bite item with nullable article, link, image, title, date and optional video fields.
 */
package app.bites.dto

import app.image2.ImageDto

data class BiteDto(
    val articleId: String?,
    val href: String?,
    val imageDto: ImageDto?,
    val title: String?,
    val updatedDate: String?,
    val videoDto: VideoDto?
) {
    data class VideoDto(val duration: Int?, val videoId: String?)
}
