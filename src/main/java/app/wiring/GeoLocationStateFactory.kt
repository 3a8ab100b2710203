package app.wiring

import app.widget4.GeoLocationProvider
import gl0.v_2
import location.SwitzerlandCheck

class GeoLocationStateFactory() {
    /**
     * Wraps the Switzerland check so widgets can tell whether the user is in Switzerland.
     */
    fun createGeoLocationProvider(geoLocationRepository: SwitzerlandCheck): GeoLocationProvider {
        return object : GeoLocationProvider {
            override fun observeInSwitzerland(): v_2<Boolean> {
                return geoLocationRepository.isUserInSwitzerland()
            }

        }
    }


}
