/*
 * Declares Retrofit GET calls that return the raw Gson JsonObject in an RxJava Single, either from
 * a caller-given URL or from a fixed relative path.
 */
package ch.blick.news.news.data

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface NewsService {
    /**
     * Wrapping the body in Response exposes status and headers, and a null cacheControl leaves the
     * header out.
     */
    @GET
    fun getPage(
        @Header("Cache-Control") cacheControl: String?,
        @Url path: String
    ): Single<Response<JsonObject>>

    @GET
    fun getVeltaLin(
        @Url veltaLinUrl: String
    ): Single<JsonObject>

    @GET("skeleton-native/")
    fun getSkeleton(): Single<JsonObject>
}
