package app.wiring

import app.widget4.GeoLocationProvider
import io.reactivex.rxjava3.core.Single
import location.SwitzerlandCheck

class GeoLocationStateFactory() {
    /**
     * Wraps the Switzerland check so widgets can tell whether the user is in Switzerland.
     */
    fun createGeoLocationProvider(geoLocationRepository: SwitzerlandCheck): GeoLocationProvider {
        return object : GeoLocationProvider {
            override fun observeInSwitzerland(): Single<Boolean> {
                return geoLocationRepository.isUserInSwitzerland()
            }

        }
    }


}
