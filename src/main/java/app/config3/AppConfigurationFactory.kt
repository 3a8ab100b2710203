/*
 * Assembles the app's single Configuration object from many section factories. getConfiguration
 * first asks mergedSourcesConfigurationProvider for a MergedSourcesConfiguration, then hands it to
 * buildAppConfiguration. That method computes three shared values in a fixed order (the build
 * configuration, the logging configuration from the merged sources, and the URL configuration from
 * the build configuration) and passes them to the section factories that need them. The class
 * holds no state beyond the injected factories, so every call to getConfiguration runs every
 * factory again and nothing is cached here.
 */
package app.config3

import buildinfo.Configuration
import app.config4.AnalyticsConfigFactory
import app.config4.AppConfigFactory
import app.config4.AppIdFactory
import app.config4.AppIdentityFactory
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
import flavor.MergedSourcesConfiguration

/**
 * Build and return the app configuration.
 *
 */
class AppConfigurationFactory(
    private val adsConfigurationProvider: TagManagerConfigFactory,
    private val authenticationConfigurationProvider: OneLogConfigFactory,
    private val cydeVoConfigurationProvider: SearchConfigFactory,
    private val seldaToConfigurationProvider: ChaptersConfigFactory,
    private val browserConfigurationProvider: AppIdentityFactory,
    private val buildConfigurationProvider: BuildConfigurationFactory,
    private val cmpConfigurationProvider: ConsentConfigFactory,
    private val commentingConfigurationProvider: CommentsConfigFactory,
    private val ralraFenConfigurationProvider: RalraFenConfigFactory,
    private val featureFlagsProvider: LanguageFlagsFactory,
    private val melsaToConfigurationProvider: AppIdFactory,
    private val giftArticleSharingConfigurationProvider: SharingConfigFactory,
    private val loggingConfigurationProvider: LoggingConfigFactory,
    private val mergedSourcesConfigurationProvider: LoggingConfigResolver,
    private val networkingConfigurationProvider: ApiConfigFactory,
    private val onboardingConfigurationProvider: SourcesConfigFactory,
    private val pianoConfigurationProvider: PianoConfigProvider,
    private val pushNotificationConfigurationProvider: AnalyticsConfigFactory,
    private val trackingConfigurationProvider: AppConfigFactory,
    private val urlConfigurationProvider: ServiceUrls,
    private val videoConfigurationProvider: BaseUrlProvider,
    private val weatherConfigurationProvider: WeatherUrlProvider,
) {
    /**
     * Builds a [Configuration] instance using providers for different app configurations.
     *
     * @return The app [Configuration] instance with the configurations created from the providers.
     */
    private fun buildAppConfiguration(mergedSourcesConfiguration: MergedSourcesConfiguration): Configuration {
        // Created once per call and reused throughout: it is stored as the build section and
        // passed to every section factory except those for logging, onboarding and video, so all
        // sections built from it within one call see the same instance.
        val buildConfiguration = buildConfigurationProvider.create()
        // Depends only on the merged sources value, not on the build configuration, so its
        // position relative to the build configuration doesn't matter; the one result is used as
        // the logging section and is also fed to the ads factory.
        val loggingConfiguration = loggingConfigurationProvider.create(mergedSourcesConfiguration)
        // Must come after the build configuration because it is derived from it; the single result
        // is shared by the authentication factory and the url section, so both see the same
        // instance within one call.
        val urlConfiguration = urlConfigurationProvider.createUrlConfiguration(buildConfiguration)
        // Named arguments tie each factory result to its section, so the argument order doesn't
        // matter. Each section factory is called exactly once here, in the order written. The
        // onboarding and video factories take no input, and every other section is derived from
        // one or more of the three shared values above.
        return Configuration(
            ads = adsConfigurationProvider.create(
                appBuildSettings = buildConfiguration,
                loggingSettings = loggingConfiguration,
            ),
            authentication = authenticationConfigurationProvider.create(
                appBuildSettings = buildConfiguration,
                urlConfiguration = urlConfiguration,
            ),
            cydeVo = cydeVoConfigurationProvider.create(
                buildConfiguration = buildConfiguration,
            ),
            tvChannel = seldaToConfigurationProvider.create(
                appBuildSettings = buildConfiguration,
            ),
            browser = browserConfigurationProvider.create(
                appBuildSettings = buildConfiguration,
            ),
            build = buildConfiguration,
            cmp = cmpConfigurationProvider.create(
                appBuildSettings = buildConfiguration,
            ),
            commenting = commentingConfigurationProvider.create(
                buildConfiguration = buildConfiguration,
            ),
            ralraFen = ralraFenConfigurationProvider.create(
                buildConfiguration = buildConfiguration,
            ),
            featureFlags = featureFlagsProvider.create(
                buildConfiguration = buildConfiguration,
            ),
            melsaTo = melsaToConfigurationProvider.create(
                buildConfiguration = buildConfiguration,
            ),
            giftArticleSharing = giftArticleSharingConfigurationProvider.create(
                buildConfiguration = buildConfiguration
            ),
            logging = loggingConfiguration,
            networking = networkingConfigurationProvider.toBuildSettings(
                appBuildSettings = buildConfiguration,
            ),
            onboarding = onboardingConfigurationProvider.createSourcesConfiguration(),
            piano = pianoConfigurationProvider.resolvePianoConfiguration(
                appBuildSettings = buildConfiguration,
            ),
            pushNotification = pushNotificationConfigurationProvider.createOneSignalConfiguration(
                appBuildSettings = buildConfiguration,
            ),
            tracking = trackingConfigurationProvider.createConfig(
                appBuildSettings = buildConfiguration,
            ),
            url = urlConfiguration,
            video = videoConfigurationProvider.createBaseUrlConfiguration(),
            weather = weatherConfigurationProvider.createWeatherUrlConfiguration(
                buildConfiguration = buildConfiguration,
            )
        )
    }

    /**
     * Get the configuration of the app.
     *
     * @return The app configuration.
     */
    fun getConfiguration(): Configuration = buildAppConfiguration(
        mergedSourcesConfiguration = mergedSourcesConfigurationProvider.getLoggingEnabled()
    )
}
