/*
 * Retrofit endpoint that issues a GET to "geo" relative to the base URL and returns the raw
 * Response with a JsonObject body as a Single.
 */
package ch.blick.news.geolocation.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET

interface GeoLocationService {

    @GET(value = "geo")
    fun getGeoLocation(): Single<Response<JsonObject>>

}
