/*
 * Retrofit calls for subscriptions: one reads the current subscriptions, the other posts a
 * purchase payload; both emit raw JSON once through a Single.
 */
package ch.blick.news.news.subscription.checker.data.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionService {
    @GET("subscriptions")
    fun getSubscriptions(): Single<JsonObject>

    @POST("native-conversion")
    fun notifySubscriptionPurchased(@Body payload: JsonObject): Single<JsonObject>
}
