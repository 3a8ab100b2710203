package app.texttrack

import gl0.v_2
import texttrack.data.TextTrackRepository

class TextTrackLoader(private val textTrackRemoteDataSource: TextTrackRepository) {
    /**
     * Passes the file name straight to the repository with no local caching.
     */
    fun loadTextTrack(vttFileName: String): v_2<TextTrackModel> = textTrackRemoteDataSource.getTextTrackModel(vttFileName)
}
