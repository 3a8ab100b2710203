package weather

import org.junit.ClassRule
import start.ServerRule
import app.weather.ui.WeatherViewMapper
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

// The menu's weather item, as the app's Koin container builds its repository and mapper, from the content server's weather.
@RunWith(RobolectricTestRunner::class)
class MenuWeatherTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun menuWeatherItemShowsTheServersTemperatureAndCondition() {
        val koin = GlobalContext.get()
        val weather = koin.get<WeatherRepository>().getWeather(46.52, 6.63).blockingGet()

        val item = koin.get<WeatherViewMapper>().createWeatherItem(weather)

        assertEquals("14°", item.temperature)
        assertEquals(R.drawable.ic_weather_sun_cloud, item.iconResId)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
