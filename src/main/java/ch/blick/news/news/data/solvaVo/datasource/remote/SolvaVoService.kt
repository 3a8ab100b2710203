/*
 * Retrofit calls for recommended, most-read and most-commented content, each returning raw JSON in
 * a Single and each sending a no-store Cache-Control header so that no response is cached.
 */
package ch.blick.news.news.data.solvaVo.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SolvaVoService {
    /**
     * The Boolean becomes the text true or false in the video parameter, and articleId fills the
     * path segment.
     */
    @GET("v2/recommended-content/{article_id}/")
    @Headers("Cache-Control: no-store")
    fun getRecommendations(
        @Path(value = "article_id") articleId: String,
        @Query("client") client: String,
        @Query("pub") pub: String,
        @Query("video") shouldIncludeVideoRecommendations: Boolean
    ): Single<JsonObject>

    @GET("v2/mostread/{article_id}/")
    @Headers("Cache-Control: no-store")
    fun getMostReadItems(
        @Path(value = "article_id") articleId: String,
        @Query("pub") pub: String
    ): Single<JsonObject>

    @GET("most-commented")
    @Headers("Cache-Control: no-store")
    fun getMostCommentedItems(): Single<JsonObject>
}
