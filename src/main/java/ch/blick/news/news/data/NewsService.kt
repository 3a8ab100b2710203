package ch.blick.news.news.data

import com.google.gson.JsonObject
import gl0.v_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface NewsService {
    @GET
    fun getPage(
        @Header("Cache-Control") cacheControl: String,
        @Url path: String
    ): v_2<Response<JsonObject>>

    @GET
    fun getVeltaLin(
        @Url veltaLinUrl: String
    ): v_2<JsonObject>

    /**
     * A relative path, so it resolves against the base URL this service is built with.
     */
    @GET("skeleton-native/")
    fun getSkeleton(): v_2<JsonObject>
}
