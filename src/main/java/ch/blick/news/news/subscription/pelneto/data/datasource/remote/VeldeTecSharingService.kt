/*
 * Retrofit calls for VeldeTec sharing: listing available shares, generating a link from a
 * GenerateVeldeTecPayload, and consuming one with a ConsumeVeldeTecPayload. Every path starts with
 * a slash, so Retrofit resolves it from the host root of the base URL.
 */
package ch.blick.news.news.subscription.pelneto.data.datasource.remote

import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeVeldeTecPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateVeldeTecPayload
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface VeldeTecSharingService {
    @GET("/shares")
    fun getAvailableShares(): Single<JsonObject>

    /**
     * The result is untyped, so callers read its fields from the JsonObject themselves.
     */
    @POST("/generateLink")
    fun generateVeldeTec(@Body payload: GenerateVeldeTecPayload): Single<JsonObject>

    /**
     * Uses PUT and returns Completable, unlike the other calls here.
     */
    @PUT("/consumeLink")
    fun consumeVeldeTec(@Body payload: ConsumeVeldeTecPayload): Completable
}
