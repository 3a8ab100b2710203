/*
 * Retrofit call that fetches the piano token as a raw Gson JsonObject, emitted once through an
 * RxJava Single.
 */
package ch.blick.news.news.piano.data.token.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET

interface PianoTokenService {
    @GET("piano-token")
    fun getPianoToken(): Single<JsonObject>
}
