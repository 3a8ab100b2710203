/*
 * Fetches a media model by id by passing the request straight to the remote source and returning
 * its Single.
 */
package cydevo.media

import app.seldato.model.MediaModel
import io.reactivex.rxjava3.core.Single

class MediaRepository(
    private val mediaRemoteDataSource: media.repository.MediaRepository
) {
    fun fetchMedia(mediaId: String): Single<MediaModel> {
        return mediaRemoteDataSource.getMediaModel(mediaId)
    }
}
