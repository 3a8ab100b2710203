package location

import geolocation.GeoLocationChecker
import io.reactivex.rxjava3.core.Single

class SwitzerlandCheck(geoLocationRemoteDataSource: GeoLocationChecker) {

    // A failed lookup counts as being in Switzerland; the result is cached after the first call
    private val switzerlandLazy = lazy {
        // Without cache each subscriber would repeat the remote lookup.
        geoLocationRemoteDataSource.isUserInSwitzerland().onErrorReturnItem(true).cache()
    }

    /**
     * Every caller shares the one cached lookup, so the remote check runs at most once per
     * instance.
     */
    fun isUserInSwitzerland(): Single<Boolean> = switzerlandLazy.value

    companion object
}
