/*
 * Retrofit API for the bites endpoint that returns raw JSON inside an RxJava Single. One overload
 * pages with a cursor and an exclusion list, and the other fetches a single article by id.
 */
package ch.blick.news.cydevo.data.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

interface BitesService {

    /**
     * A null cursor leaves out the before parameter, and bl is sent without further URL encoding,
     * so callers must pass it already encoded.
     */
    @GET("bites")
    fun getBites(
        @Query("before") beforeCursor: Int?,
        @Query(value = "bl", encoded = true) blackListedIds: String,
        @Query("pub") pub: String
    ): Single<JsonObject>

    @GET("bites")
    fun getBites(
        @Query("id") articleId: String,
        @Query("pub") pub: String
    ): Single<JsonObject>
}
