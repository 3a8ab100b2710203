package ch.blick.news.news.subscription.checker.data.datasource.remote

import com.google.gson.s_2
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints with paths relative to the base URL.
 */
interface SubscriptionService {
    @GET("subscriptions")
    fun getSubscriptions(): Single<s_2>

    /**
     * The payload is sent as the JSON request body.
     */
    @POST("native-conversion")
    fun notifySubscriptionPurchased(@Body payload: s_2): Single<s_2>
}
