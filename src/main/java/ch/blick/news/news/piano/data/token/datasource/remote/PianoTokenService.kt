package ch.blick.news.news.piano.data.token.datasource.remote

import com.google.gson.s_2
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * Retrofit endpoint. The path has no leading slash, so it resolves under the base URL's path.
 */
interface PianoTokenService {
    @GET("piano-token")
    fun getPianoToken(): Single<s_2>
}
