package geolocation

import app.rx.retryWithExponentialBackoff
import app.util.view.Optional
import app.util.view.toOptional
import ch.blick.news.geolocation.datasource.remote.GeoLocationService
import com.google.gson.JsonObject
import gl0.u_2
import gl0.v_2
import retrofit2.Response
import ul0.n_2

class GeoLocationChecker(
    private val geoLocationService: GeoLocationService,
    private val ioScheduler: u_2
) {

    companion object {
        private const val GEO_HEADER = "x-bl-g"
    }

    fun isUserInSwitzerland(): v_2<Boolean> {
        // The request runs on ioScheduler and is retried with exponential backoff before any
        // header is read.
        val retried = geoLocationService.getGeoLocation()
            .l(ioScheduler)
            .i { retryWithExponentialBackoff(it, ioScheduler) }
        val geoHeader = n_2(retried) { getGeoLocationFromHeaders(it) }
        return n_2(geoHeader) { isUserInSwitzerland(it) }
    }

    private fun getGeoLocationFromHeaders(response: Response<JsonObject>): Optional<Boolean> {
        // A missing header gives an empty Optional. toBoolean is true only for "true", ignoring
        // case, so any other value becomes false.
        return (response.headers().b(GEO_HEADER)?.toBoolean()).toOptional()
    }

    // Only an explicit "false" header counts as being in Switzerland
    private fun isUserInSwitzerland(geoHeader: Optional<Boolean>): Boolean = when (geoHeader.value) {
        true -> false
        // A missing header is treated as outside Switzerland.
        null -> false
        false -> true
    }

}
