/*
 * Starts Koin with a small module that supplies Context, shared preferences and AppPreferences
 * alongside PlayerModuleProvider's module, then reads the Configuration it builds. With
 * SERVER_URL_PROPERTY set, the news, veltaLin and weather URLs take the server's base, the website
 * URL keeps its production host, and the language resolves to French.
 */
package di.player

import android.app.Application
import android.content.Context
import app.config.Language
import app.config4.SERVER_URL_PROPERTY
import buildinfo.Configuration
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
class PlayerModuleProviderTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the Koin instance, so the test resolves from it directly.
     */
    private fun startConfigModule() = startKoin {
        modules(
            module {
                single<Context> { app }
                factory { app.getSharedPreferences("preference", Context.MODE_PRIVATE) }
                factory { AppPreferences(get()) }
            },
            PlayerModuleProvider.createModule(),
        )
    }.koin

    @After
    fun tearDown() {
        // Koin is stopped first, then the property is cleared, so the next test starts without
        // either.
        stopKoin()
        System.clearProperty(SERVER_URL_PROPERTY)
    }

    @Test
    fun configurationPointsBackendsAtTheServerSetting() {
        // The property is set before Koin starts, and the configuration is read only after that.
        System.setProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8080/")
        val koin = startConfigModule()

        val configuration = koin.get<Configuration>()

        assertEquals("http://127.0.0.1:8080/latest/fr/", configuration.url.newsApiBaseUrl)
        assertEquals("http://127.0.0.1:8080/versions/", configuration.url.veltaLinUrl)
        assertEquals("http://127.0.0.1:8080/", configuration.weather.apiBaseUrl)
        assertEquals("https://www.newsportal.example/fr/", configuration.url.websiteBaseUrl)
        assertEquals(Language.FRENCH, koin.get<Language>())
    }
}
