package ch.blick.news.news.subscription.pelneto.data.datasource.remote

import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.ConsumeVeldeTecPayload
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.payload.GenerateVeldeTecPayload
import com.google.gson.JsonObject
import gl0.b_2
import gl0.v_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Every path has a leading slash, so each one resolves from the host root and drops any path in
 * the base URL.
 */
interface VeldeTecSharingService {
    @GET("/shares")
    fun getAvailableShares(): v_2<JsonObject>

    @POST("/generateLink")
    fun generateVeldeTec(@Body payload: GenerateVeldeTecPayload): v_2<JsonObject>

    /**
     * Uses PUT and returns b_2, unlike the other calls here.
     */
    @PUT("/consumeLink")
    fun consumeVeldeTec(@Body payload: ConsumeVeldeTecPayload): b_2
}
