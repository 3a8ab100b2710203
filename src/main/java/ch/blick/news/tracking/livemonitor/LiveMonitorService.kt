/*
 * Declares Retrofit GET calls that send tracking data as query parameters and return a
 * Completable, so callers learn only success or failure and never read a response body. Retrofit
 * leaves out any query parameter whose argument is null.
 */
package ch.blick.news.tracking.livemonitor

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveMonitorService {

    @GET("b/")
    fun trackEvent(
        @Query("eventcode") eventCode: String?,
        @Query("eventval") eventValue: String?,
        @Query("app") isApp: Boolean,
        @Query("p") path: String?,
        @Query("sid") sid: String?,
        @Query("h") websiteBaseUrl: String?
    ): Completable

    @GET("b/")
    fun trackPageView(
        @Query("p") path: String?,
        @Query("sid") sid: String?,
        @Query("d") source: String?,
        @Query("t") title: String?,
        @Query("user_status") userStatus: String?
    ): Completable

    /**
     * This has the same name as the call above but a different path and parameter list, and Kotlin
     * tells the two apart by signature.
     */
    @GET("events/")
    fun trackEvent(
        @Query("appevent") appEvent: String?,
        @Query("check_out_variant") checkoutVariant: String?,
        @Query("contextID") contextId: String?,
        @Query("isPremium") isPremium: Boolean?,
        @Query("requestSource") requestSource: String?,
        @Query("tracker") tracker: String?
    ): Completable

}
