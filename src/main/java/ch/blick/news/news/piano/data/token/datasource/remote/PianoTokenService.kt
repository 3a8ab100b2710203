package ch.blick.news.news.piano.data.token.datasource.remote

import com.google.gson.JsonObject
import gl0.v_2
import retrofit2.http.GET

/**
 * Retrofit endpoint. The path has no leading slash, so it resolves under the base URL's path.
 */
interface PianoTokenService {
    @GET("piano-token")
    fun getPianoToken(): v_2<JsonObject>
}
