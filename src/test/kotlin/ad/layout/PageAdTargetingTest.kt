package ad.layout

import android.view.View
import ch.blick.news.fr.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppRun
import start.ServerRule
import java.lang.ref.WeakReference

/** The home's ad slot (AD_LORRONO in the page JSON) asks the ad server with the targeting of its page and placement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PageAdTargetingTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun homeAdSlotRequestCarriesThePageTargeting() {
        run.showsPage(null)
        // The slot on screen (its banner stays hidden without fill).
        val banner = run.scrollUntil { run.top.findViewById<View>(R.id.lorrono_ad_banner_view)?.parent as? View }
            .findViewById<View>(R.id.lorrono_ad_banner_view)!!
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && request(banner) == null) run.step()

        // The request the ad server's stand-in got: the slot's placement and the page's id and type from the page JSON,
        // and the location keywords the app sends without the location permission.
        val targeting = request(banner)?.let { field(it, "customTargeting") as Map<*, *> }
        assertNotNull("no request reached the ad server", targeting)
        assertEquals(listOf("home_mrec_1"), targeting!!["placement"])
        assertEquals(listOf("home"), targeting["articleid"])
        assertEquals(listOf("overview"), targeting["pagetype"])
        assertEquals(listOf("disabled"), targeting["apg"])
    }

    /** The last request handed to the banner's ad view (the ad server's stand-in), through the SDK's controller and adapter. */
    private fun request(banner: View): Any? {
        val adapter = field(banner, "controller")?.let { field(it, "currentAd") } ?: return null
        val adView = (field(adapter, "adViewRef") as? WeakReference<*>)?.get() ?: return null
        return field(adView, "lastRequest")
    }

    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        error("no field $name in ${owner.javaClass}")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
