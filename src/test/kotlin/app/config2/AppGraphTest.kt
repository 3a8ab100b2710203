/*
 * Builds AppComponents through AppGraph on a minimal Koin graph made of the context, preferences
 * and player module. It adds a settings store backed by its own preferences file and a stub app
 * config. The tests check page URL building and that the start screen follows later changes to the
 * widget mode.
 */
package app.config2

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.hero.EmbedUrlProvider
import app.prefs.HomeTabPreference
import app.text.LocalePathFilter
import app.ui.nav.AppComponents
import app.widget.settings.WidgetMode
import app.widget.settings.WidgetSettingsStore
import buildinfo.Configuration
import di.player.PlayerModuleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppGraphTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store is kept as a field so a test can change the mode after the components exist.
     */
    private val store = WidgetSettingsStore(
        HomeTabPreference(AppPreferences(app.getSharedPreferences("graph", Context.MODE_PRIVATE)))
    )

    /**
     * Starts Koin, which tearDown stops, so each test can call this only once.
     */
    private fun components(): AppComponents {
        val koin = startKoin {
            modules(module {
                single<Context> { app }
                factory { app.getSharedPreferences("preference", Context.MODE_PRIVATE) }
                factory { AppPreferences(get()) }
            }, PlayerModuleProvider.createModule())
        }.koin
        val appConfig = object : AppConfig {
            override val rid = "r"; override val monthlyTermId = "m"; override val yearlyTermId = "y"
            override val productId = "p"; override val primaryProductId = "p1"
            override val secondaryProductId = "p2"; override val tertiaryProductId = "p3"
        }
        return AppGraph(koin.get<Configuration>(), store, appConfig).createSettings()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pageUrlJoinsWebsiteBaseUrlWithUnlocalizedPath() {
        val provider = EmbedUrlProvider(components(), LocalePathFilter())

        assertEquals("https://www.newsportal.example/fr/sport/a-1", provider.buildPageUrl("/fr/sport/a-1"))
    }

    @Test
    fun startScreenFollowsWidgetModeWithoutRebuilding() {
        val components = components()
        // The mode changes only after the components are built. The assertion therefore checks
        // that pageActions reads the store on each access rather than copying it once.
        store.mode = WidgetMode.SPORT

        assertEquals(AppComponents.StartScreen.SPORT, components.pageActions)
    }
}
