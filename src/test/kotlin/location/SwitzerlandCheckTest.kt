/*
 * Gives GeoLocationChecker a service whose answer carries only the given headers, then reads
 * SwitzerlandCheck's result. x-bl-g false gives true, x-bl-g true gives false, and a missing
 * header gives false.
 */
package location

import ch.blick.news.geolocation.datasource.remote.GeoLocationService
import com.google.gson.JsonObject
import geolocation.GeoLocationChecker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Headers.Companion.headersOf
import org.junit.Test
import retrofit2.Response

class SwitzerlandCheckTest {

    /**
     * With trampoline the check runs synchronously, so the returned test observer already holds
     * its value.
     */
    private fun check(vararg header: String) = SwitzerlandCheck(GeoLocationChecker(object : GeoLocationService {
        override fun getGeoLocation(): Single<Response<JsonObject>> =
            Single.just(Response.success(JsonObject(), headersOf(*header)))
    }, Schedulers.trampoline())).isUserInSwitzerland().test()

    @Test
    fun onlyAnExplicitFalseGeoHeaderCountsAsSwitzerland() {
        check("x-bl-g", "false").assertValue(true)
        check("x-bl-g", "true").assertValue(false)
        check().assertValue(false)
    }
}
