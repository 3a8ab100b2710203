/*
 * A single Retrofit GET whose whole relative path is supplied by the caller.
 */
package ch.blick.news.news.data.videoplaylist.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path

interface VideoPlaylistService {
    /**
     * Because encoded is true, slashes in the path stay unescaped, so it may span several
     * segments.
     */
    @GET("{videoPlaylistPath}")
    fun getVideoPlaylist(@Path(value = "videoPlaylistPath", encoded = true) videoPlaylistPath: String): Single<JsonObject>
}
