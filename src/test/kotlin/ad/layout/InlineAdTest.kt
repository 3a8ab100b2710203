package ad.layout

import org.junit.ClassRule
import start.ServerRule
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import ad.model.AdModel
import ads.config.ConfigManager
import app.ads.sdk.LorronoAdSdk
import app.ads.LorronoAds
import app.consent.prefs.ConsentPreferences
import app.modules.WidgetType
import app.widget4.WidgetEvent
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import ch.blick.news.fr.R
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import start.AppRun
import timber.log.Timber
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An ad slot of a page (AD_LORRONO) as the app's widget factories build it; the ad stand-in has no fill. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InlineAdTest {

    private val run = AppRun()
    private val logged = mutableListOf<String>()
    private val recorder = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(logged) { logged += message }
        }
    }

    @After
    fun stopApp() {
        Timber.uproot(recorder)
        stopKoin()
    }

    @Test
    fun adSlotWithoutFillKeepsItsLabelAndShowsNoBanner() {
        Timber.plant(recorder)
        // The app as it starts (the splash sets up the ad SDK, which reads its placements from the server).
        run.showsPage(null)
        val model = AdModel(
            adChannel = "Home", block = null, isSubscriptionRequired = false, minimumHeightDp = 250,
            placement = "home_mrec_1", previousTeaserIdentification = null, slotCode = "home-native-1",
            targetingKeywordsListMap = emptyMap(), targetingKeywordsMap = mapOf("pagetype" to "section"),
            type = AdModel.Type.REGULAR,
        )
        val list = FrameLayout(run.top).also { run.top.addContentView(it, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        val holder = WidgetViewFactory().create(run.top, list, WidgetType.LORRONO_AD)
        list.addView(holder.itemView)
        holder.bind(WidgetPresenterFactory().createPresenter(model, PublishSubject.create<WidgetEvent>()))
        waitFor { synchronized(logged) { logged.any { it.startsWith("LorronoAdBanner: ") } } }

        // The slot's quiet failure (the ad server's no fill): its label stays and the banner takes no room.
        assertTrue(logged.toString(), logged.any { it.startsWith("LorronoAdBanner: error: ") && "message=No fill." in it })
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.lorrono_ad_banner_view)!!.visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<TextView>(R.id.lorrono_ad_label_txt)!!.visibility)
    }

    @Test
    fun slotAskingWhileTheCachedConfigIsAnnouncedGetsIt() {
        // The config server can't be reached, so the ad config comes from the cache.
        Timber.plant(recorder)
        val app = RuntimeEnvironment.getApplication()
        LorronoAdSdk.initialize(app, LorronoAds.AdsConfiguration(configUrl = ""))
        ConsentPreferences.init(app)
        ConsentPreferences.setRemoteConfig("{}")
        val config = ConfigManager(app, null, LorronoAdSdk.getAsyncManager(), LorronoAdSdk.getGson(), OkHttpClient(), LorronoAdSdk.getInitializerManager())
        val announcing = CountDownLatch(1)
        val asked = CountDownLatch(1)
        config.observeConfig { announcing.countDown(); asked.await(1, TimeUnit.SECONDS) }
        config.configure("http://127.0.0.1:1/config", "MobileAppAndroid")
        assertTrue(announcing.await(10, TimeUnit.SECONDS))
        // A second slot asks while the load is telling the first one.
        val answered = CountDownLatch(1)
        config.observeConfig { answered.countDown() }
        asked.countDown()
        assertTrue(answered.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun slotWaitingWhileTheConfigAnswerHoldsNoConfigGetsTheCachedOne() {
        // The config address answers with a text that is no ad config, then with no text at all;
        // each time the ad config comes from the cache.
        Timber.plant(recorder)
        val app = RuntimeEnvironment.getApplication()
        LorronoAdSdk.initialize(app, LorronoAds.AdsConfiguration(configUrl = ""))
        ConsentPreferences.init(app)
        ConsentPreferences.setRemoteConfig("{}")
        for (path in listOf("tracks/Xk12AbCd-fr.vtt", "b")) {
            val config = ConfigManager(app, null, LorronoAdSdk.getAsyncManager(), LorronoAdSdk.getGson(), OkHttpClient(), LorronoAdSdk.getInitializerManager())
            val answered = CountDownLatch(1)
            config.observeConfig { if (it.error == null) answered.countDown() }
            config.configure(serverRule.server.url + path, "MobileAppAndroid")
            assertTrue(path, answered.await(10, TimeUnit.SECONDS))
        }
    }

    @Test
    fun slotAskingForItsPlacementAfterTheConfigFailedGetsTheError() {
        // The config server can't be reached and no config is cached, so the load fails.
        Timber.plant(recorder)
        val app = RuntimeEnvironment.getApplication()
        LorronoAdSdk.initialize(app, LorronoAds.AdsConfiguration(configUrl = ""))
        ConsentPreferences.init(app)
        ConsentPreferences.setRemoteConfig(null)
        val config = ConfigManager(app, null, LorronoAdSdk.getAsyncManager(), LorronoAdSdk.getGson(), OkHttpClient(), LorronoAdSdk.getInitializerManager())
        val failed = CountDownLatch(1)
        config.observeConfig { if (it.error != null) failed.countDown() }
        config.configure("http://127.0.0.1:1/config", "MobileAppAndroid")
        assertTrue(failed.await(10, TimeUnit.SECONDS))
        // A slot asks for its placement after that.
        val answered = CountDownLatch(1)
        config.loadConfig("Home", "home_mrec_1", null) { data, error -> if (data == null && error != null) answered.countDown() }
        assertTrue(answered.await(5, TimeUnit.SECONDS))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
        assertTrue("timed out; logged: $logged", done())
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
