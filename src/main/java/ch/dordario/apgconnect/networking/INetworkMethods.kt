package ch.dordario.apgconnect.networking

import app.baseinfo.BaseInformation
import app.baseinfo.EventInformation
import app.baseinfo.UserSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The SDK server's calls, relative to its base URL (see NetworkService). */
interface INetworkMethods {

    /** Opens the installation's session; answers with the user's keywords and service settings. */
    @POST("initialize")
    fun initialize(@Body baseInformation: BaseInformation): Call<UserSettings>

    /** Heartbeat of the running session. */
    @POST("session")
    fun session(@Body baseInformation: BaseInformation): Call<Unit>?

    /** Reports a location fix. */
    @POST("events/gps")
    fun sendGPSEvent(@Body eventInformation: EventInformation): Call<Unit>?

    /** Fetches the keywords computed for the installation. */
    @GET("keywords")
    suspend fun updateKeywords(@Query("app_id") appId: String, @Query("api_key") apiKey: String): UserSettings
}
