/*
 * Decides whether the user is in Switzerland from one response header of the geolocation service.
 * The request runs on the IO scheduler with exponential-backoff retries, then the response is
 * mapped to an optional header flag, and that flag to a Boolean.
 */
package geolocation

import app.rx.retryWithExponentialBackoff
import app.util.view.Optional
import app.util.view.toOptional
import ch.blick.news.geolocation.datasource.remote.GeoLocationService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.Response
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class GeoLocationChecker(
    private val geoLocationService: GeoLocationService,
    private val ioScheduler: Scheduler
) {

    companion object {
        private const val GEO_HEADER = "x-bl-g"
    }

    fun isUserInSwitzerland(): Single<Boolean> {
        val retried = geoLocationService.getGeoLocation()
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialBackoff(it, ioScheduler) }
        val geoHeader = SingleMap(retried) { getGeoLocationFromHeaders(it) }
        return SingleMap(geoHeader) { isUserInSwitzerland(it) }
    }

    private fun getGeoLocationFromHeaders(response: Response<JsonObject>): Optional<Boolean> {
        // toBoolean gives true only for "true" in any case, so a value such as "1" becomes false
        // and so counts as in Switzerland; a missing header gives null.
        return Optional(response.headers()[GEO_HEADER]?.toBoolean())
    }

    // Only an explicit "false" header counts as being in Switzerland
    private fun isUserInSwitzerland(geoHeader: Optional<Boolean>): Boolean = when (geoHeader.value) {
        true -> false
        null -> false
        false -> true
    }

}
