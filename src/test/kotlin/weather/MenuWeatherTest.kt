package weather

import android.widget.ImageView
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppRun
import start.ServerRule

/**
 * The menu's weather corner, reached as a reader reaches it: without a location permission the app asks the weather
 * service without coordinates and shows the content server's first place (Lausanne, 14°, sun and clouds).
 */
@RunWith(RobolectricTestRunner::class)
class MenuWeatherTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun menuShowsTheServersTemperatureAndConditionIcon() {
        run.showsPage(null)
        run.top.findViewById<android.view.View>(R.id.item_bottom_navigation_menu)!!.performClick()

        run.waitUntilShown("14°", "menu")

        val icon = run.top.findViewById<ImageView>(R.id.menu_weather_image)!!
        assertEquals(R.drawable.ic_weather_sun_cloud, shadowOf(icon.drawable).createdFromResId)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
