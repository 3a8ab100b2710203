package ch.blick.news.news.subscription.checker.data.datasource.remote

import com.google.gson.JsonObject
import gl0.v_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints with paths relative to the base URL.
 */
interface SubscriptionService {
    @GET("subscriptions")
    fun getSubscriptions(): v_2<JsonObject>

    /**
     * The payload is sent as the JSON request body.
     */
    @POST("native-conversion")
    fun notifySubscriptionPurchased(@Body payload: JsonObject): v_2<JsonObject>
}
