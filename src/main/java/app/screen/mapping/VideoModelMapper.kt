/*
 * Copies a bite field by field into a CydeVoBiteModel and converts its nested video into the
 * CydeVo video type with duration and id.
 */
package app.screen.mapping

import app.bites.model.CydeVoBiteModel
import app.bites.model2.SolroRiaModel as BitesModel

class VideoModelMapper {

    private fun mapVideo(video: BitesModel.Bite.Video) = CydeVoBiteModel.Video(video.duration, video.videoId)


    fun mapModel(model: BitesModel.Bite): CydeVoBiteModel = CydeVoBiteModel(
        articleId = model.articleId,
        image = model.image,
        link = model.link,
        title = model.title,
        updatedDate = model.updatedDate,
        video = model.video.let { mapVideo(it) }
    )
}
