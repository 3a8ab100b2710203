/*
 * Fetches weather for optional coordinates from WeatherService on the IO scheduler, retries
 * failures with exponential backoff, and then parses the returned JSON into a Weather.
 */
package weather

import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.weather.datasource.remote.WeatherService
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import weather2.Weather

class WeatherRepository(
    private val ioScheduler: Scheduler,
    private val weatherParser: WeatherParser,
    private val weatherService: WeatherService
) {
    fun getWeather(latitude: Double?, longitude: Double?): Single<Weather> {
        // Maps the retried result through parseWeather
        return SingleMap(
            weatherService.getWeather(latitude, longitude)
                .subscribeOn(ioScheduler)
                .retryWhen { it.retryWithExponentialBackoff(ioScheduler) },
            ::parseWeather
        )
    }

    /**
     * Turns a null parse result into an IllegalStateException, which fails the Single. Because the
     * mapping sits after retryWhen, parse failures are not retried.
     */
    private fun parseWeather(jsonObject: JsonObject): Weather {
        return weatherParser.parseWeather(jsonObject)
            ?: error("Unable to parse weather json object: $jsonObject")
    }
}
