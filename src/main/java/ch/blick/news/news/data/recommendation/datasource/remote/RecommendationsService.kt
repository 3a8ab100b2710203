/*
 * Declares a Retrofit endpoint that fetches recommended content for one article and returns it as
 * a raw Gson JsonObject, leaving parsing to callers.
 */
package ch.blick.news.news.data.recommendation.datasource.remote

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendationsService {
    /**
     * Tells caches not to store these responses.
     */
    @Headers("Cache-Control: no-store")
    @GET("recommended-content/{article_id}/")
    fun getRecommendations(
        @Path("article_id") articleId: String,
        @Query("client") client: String,
        @Query("pub") pub: String,
        @Query("video") shouldIncludeVideoRecommendations: Boolean
    ): Call<JsonObject>
}
