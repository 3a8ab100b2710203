package weatherdata

import app.resources.LocationProvider
import app.util.view.Optional
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import weather2.Weather

/**
 * The weather for the menu: at the device's last known location, or, when no location can be had
 * (no permission, none cached, timeout), the weather service's answer for no coordinates.
 */
class WeatherRepository(
    private val locationProvider: LocationProvider,
    private val weatherRepository: weather.WeatherRepository,
) {

    fun observeWeather(): Observable<Weather> =
        locationProvider.getLocation()
            .onErrorResumeNext { error ->
                Timber.w(error, "No location for the weather, asking without coordinates")
                io.reactivex.rxjava3.core.Single.just(Optional())
            }
            .flatMap { (location) -> weatherRepository.getWeather(location?.latitude, location?.longitude) }
            .toObservable()
}
