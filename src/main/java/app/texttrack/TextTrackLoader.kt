/*
 * Loads a text-track model for a VTT file name by returning the repository's Single directly,
 * adding no transformation.
 */
package app.texttrack

import io.reactivex.rxjava3.core.Single
import texttrack.data.TextTrackRepository

class TextTrackLoader(private val textTrackRemoteDataSource: TextTrackRepository) {
    fun loadTextTrack(vttFileName: String): Single<TextTrackModel> = textTrackRemoteDataSource.getTextTrackModel(vttFileName)
}
