/*
 * Retrofit endpoints for the signed-in user, all on the native/user path and told apart only by
 * HTTP method: GET reads, POST logs in with a JSON body, DELETE logs out.
 */
package ch.blick.news.authentication.user.datasource.remote

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface UserRemoteService {
    @GET("native/user")
    fun getUser(): Single<JsonObject>

    @DELETE("native/user")
    fun logout(): Completable

    @POST("native/user")
    fun login(
        @Body
        jsonObject: JsonObject
    ): Single<JsonObject>
}
