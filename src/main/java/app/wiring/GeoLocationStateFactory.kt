/*
 * Adapts the Switzerland check to FlagProvider, so the flag is enabled when the user is in
 * Switzerland; the Single is forwarded unchanged.
 */
package app.wiring

import app.widget4.FlagProvider
import io.reactivex.rxjava3.core.Single
import location.SwitzerlandCheck

class GeoLocationStateFactory() {
    fun createGeoLocationProvider(geoLocationRepository: SwitzerlandCheck): FlagProvider {
        return object : FlagProvider {
            override fun observeEnabled(): Single<Boolean> {
                return geoLocationRepository.isUserInSwitzerland()
            }

        }
    }


}
