/*
 * Retrofit endpoint loading one media item's data by id as a raw JSON object in a Single.
 */
package ch.blick.news.seldato.data.media.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path

interface MediaService {
    @GET("v2/media/{mediaId}")
    fun getMediaData(@Path("mediaId") mediaId: String): Single<JsonObject>
}
