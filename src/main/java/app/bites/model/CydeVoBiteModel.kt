package app.bites.model

import app.crop.ImageModel
import app.net.target.Link
import duration.VideoDuration

/**
 * One bite of the pager. Every bite carries its articleId and a playable video; image, link, title
 * and updatedDate may be absent.
 */
data class CydeVoBiteModel(
    val articleId: String,
    val image: ImageModel?,
    val link: Link?,
    val title: String?,
    val updatedDate: String?,
    val video: Video
) : CydeVoModel {
    /** The text shown over the bite: its title. */
    val description: String?
        get() = title

    data class Video(
        val duration: VideoDuration,
        val videoId: String
    ) {
        val id: String
            get() = videoId
    }
}
