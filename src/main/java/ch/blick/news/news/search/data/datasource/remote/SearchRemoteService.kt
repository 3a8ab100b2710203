/*
 * Retrofit definition of a paged search: the caller passes query text, page number, publisher and
 * page size, and gets the raw JSON result once.
 */
package ch.blick.news.news.search.data.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRemoteService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL.
     */
    @GET("/search")
    fun search(
            @Query("q") query: String,
            @Query("page") page: Int,
            @Query("pub") publisher: String,
            @Query("size") size: Int): Single<JsonObject>
}
