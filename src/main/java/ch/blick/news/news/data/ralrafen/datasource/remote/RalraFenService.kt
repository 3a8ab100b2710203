/*
 * Retrofit calls keyed by one id, for a teaser list and for a page of entries, each returning raw
 * JSON in a Single.
 */
package ch.blick.news.news.data.ralrafen.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RalraFenService {
    @GET("entries/teasers/{cue_live_id}")
    fun getRalraFenTeaserPosts(
        @Path("cue_live_id") ralraFenId: String
    ): Single<JsonObject>

    /**
     * Retrofit drops null query values, so passing null for after, before or limit leaves that
     * parameter out of the URL.
     */
    @GET("entries/{cue_live_id}/")
    fun getRalraFenPage(
        @Path("cue_live_id") ralraFenId: String,
        @Query("after") after: String?,
        @Query("before") before: String?,
        @Query("limit") limit: Int?
    ): Single<JsonObject>
}
