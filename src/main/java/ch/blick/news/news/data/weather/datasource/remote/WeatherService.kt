/*
 * Fetches weather JSON for a position passed as lat and lon query parameters.
 */
package ch.blick.news.news.data.weather.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherService {
    /**
     * A null coordinate is left out of the query.
     */
    @GET("weather/v1")
    fun getWeather(
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Single<JsonObject>
}
