/*
 * Registers the configuration graph as a Koin module. A factory builds AppConfigurationFactory
 * from about twenty sub-factories, some of which pull preferences, context or a merged sources
 * provider from elsewhere in the graph. A single turns that factory's output into a cached
 * configuration. A second single reads the build language from the Configuration. Resolving the
 * language therefore builds the factory and its configuration the first time it is requested.
 */
package di.player

import app.config3.AppConfigurationFactory
import app.config4.AppConfigFactory
import app.config4.AppIdFactory
import app.config4.AppIdentityFactory
import app.config4.AnalyticsConfigFactory
import app.config4.ApiConfigFactory
import app.config4.BaseUrlProvider
import app.config4.BuildConfigurationFactory
import app.config4.ChaptersConfigFactory
import app.config4.CommentsConfigFactory
import app.config4.ConsentConfigFactory
import app.config4.RalraFenConfigFactory
import app.config4.LanguageFlagsFactory
import app.config4.LoggingConfigFactory
import app.config4.LoggingConfigResolver
import app.config4.OneLogConfigFactory
import app.config4.PianoConfigProvider
import app.config4.SearchConfigFactory
import app.config4.ServiceUrls
import app.config4.SharingConfigFactory
import app.config4.SourcesConfigFactory
import app.config4.TagManagerConfigFactory
import app.config4.WeatherUrlProvider
import buildinfo.Configuration
import flavor.AppFlavor
import flavor.BuildFlavor
import url.validation.UrlValidator
import org.koin.dsl.module

object PlayerModuleProvider {
    // Declares the configuration dependencies as a dependency-injection module.
    fun createModule() = module {
        // Factory scope: each injection gets a new resolver, and the flavor list keeps AppFlavor
        // before BuildFlavor.
        factory {
            LoggingConfigResolver(listOf(AppFlavor(), BuildFlavor()))
        }

        // Every injection rebuilds all sub-factories. Each get() must find a matching definition
        // in the Koin graph, or resolution throws at runtime.
        factory {
            AppConfigurationFactory(
                TagManagerConfigFactory(appPreferences = get()),
                OneLogConfigFactory(context = get()),
                SearchConfigFactory(),
                ChaptersConfigFactory(),
                AppIdentityFactory(),
                BuildConfigurationFactory(),
                ConsentConfigFactory(),
                CommentsConfigFactory(),
                RalraFenConfigFactory(),
                LanguageFlagsFactory(),
                AppIdFactory(),
                SharingConfigFactory(),
                LoggingConfigFactory(appPreferences = get()),
                mergedSourcesConfigurationProvider = get(),
                networkingConfigurationProvider = ApiConfigFactory(),
                onboardingConfigurationProvider = SourcesConfigFactory(),
                pianoConfigurationProvider = PianoConfigProvider(appPreferences = get()),
                pushNotificationConfigurationProvider = AnalyticsConfigFactory(),
                trackingConfigurationProvider = AppConfigFactory(appPreferences = get()),
                urlConfigurationProvider = ServiceUrls(UrlValidator()),
                videoConfigurationProvider = BaseUrlProvider(),
                weatherConfigurationProvider = WeatherUrlProvider()
            )
        }

        // Runs only on first request and is then cached. Koin binds it under the return type of
        // getConfiguration.
        single { get<AppConfigurationFactory>().getConfiguration() }

        // The language is read once from the build section and cached, so later changes to
        // Configuration are not seen.
        single { get<Configuration>().build.language }
    }
}
