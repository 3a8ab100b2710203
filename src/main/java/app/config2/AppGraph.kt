package app.config2

import buildinfo.Configuration
import app.config.Environment
import app.config.Language
import app.extensions.toLink
import app.link.Link
import app.net.HttpUrl
import app.ui.nav.AppComponents
import app.widget.settings.WidgetMode
import app.widget.settings.WidgetSettingsStore

/**
 * Adapts Configuration and the widget settings store into the AppComponents view. Every adapter
 * reads its source through a getter, so values are never copied at construction time.
 */
class AppGraph(
    private val configuration: Configuration,
    private val settingsRepository: WidgetSettingsStore,
) {

    /**
     * Each flag is read from configuration.featureFlags at access time rather than captured when
     * the object is created.
     */
    private fun createFeatureFlags(): AppComponents.Toggles = object : AppComponents.Toggles {
        override val isAds: Boolean get() = configuration.featureFlags.isAds
        override val isVideo: Boolean get() = configuration.featureFlags.isVideo
        override val isDarkMode: Boolean get() = configuration.featureFlags.isDarkMode
    }

    private fun Configuration.GiftArticleSharing.toGiftArticleSharing(): AppComponents.Range = object : AppComponents.Range {
        override val start: HttpUrl get() = giftArticleSharingApiBaseUrl
        override val end: HttpUrl get() = faqUrl
    }

    /**
     * The when has no else branch, so adding a WidgetMode value breaks compilation until it is
     * mapped here.
     */
    private fun WidgetMode.toStartScreen(): AppComponents.StartScreen = when (this) {
        WidgetMode.HOME -> AppComponents.StartScreen.HOME
        WidgetMode.SPORT -> AppComponents.StartScreen.SPORT
    }

    private fun Configuration.Authentication.toAuth(): AppComponents.Hint = object : AppComponents.Hint {
        override val text: HttpUrl get() = userProfileUrl
    }

    /**
     * The member names here do not match the configuration fields they return. For example, scheme
     * returns authBaseUrl and homeUrl returns privacyPolicyUrl, so a caller has to go by this
     * mapping and not by the names.
     */
    private fun Configuration.Url2.toUrl(): AppComponents.Strings = object : AppComponents.Strings {
        override val scheme: String get() = authBaseUrl
        override val hostName: String get() = newsApiBaseUrl
        override val login: String get() = commentingApiBaseUrl
        override val pathPrefix: String get() = recommendationApiBaseUrl
        override val query: String get() = veltaLinUrl
        override val fragment: String get() = searchApiBaseUrl
        override val homeUrl: HttpUrl get() = privacyPolicyUrl
        override val sportUrl: HttpUrl get() = myServiceUrl
        override val webUrl: HttpUrl get() = aboShopUrl
        override val apiUrl: HttpUrl get() = agbUrl
        override val imageUrl: HttpUrl get() = subscriptionCheckerBaseUrl
        override val authority: String get() = blickWebsiteBaseUrl
    }

    private fun Configuration.Browser.toBrowser(): AppComponents.Tags = object : AppComponents.Tags {
        override val name: String get() = inAppBrowserCustomUserAgentSuffix
        override val values: List<String> get() = systemBrowserExcludedPackages
    }

    private fun Configuration.Video.toVideo(): AppComponents.Label = object : AppComponents.Label {
        override val text: String get() = zattooReferrer
    }

    private fun Configuration.CydeVo.toCydeVo(): AppComponents.Badge = object : AppComponents.Badge {
        override val icon: HttpUrl get() = bitesApiBaseUrl
    }

    private fun Configuration.Piano.toPiano(): AppComponents.Piano = object : AppComponents.Piano {
        override val mode: AppComponents.Piano.Mode get() = endpoint.toMode()
        override val version: String get() = appId
        override val host: String get() = yearlySubscriptionId
        override val apiKey: String get() = clientEndpoint
        // isProduction returns isDebugEnabled unchanged, with no negation applied.
        override val isProduction: Boolean get() = isDebugEnabled
        override val region: String get() = monthlySubscriptionId
        override val clientId: String get() = weeklySubscriptionId
    }

    /**
     * The when has no else branch, so a new Endpoint value has to be mapped before this compiles.
     */
    private fun Configuration.Piano.Endpoint.toMode(): AppComponents.Piano.Mode = when (this) {
        Configuration.Piano.Endpoint.SANDBOX -> AppComponents.Piano.Mode.SANDBOX
        Configuration.Piano.Endpoint.PRODUCTION -> AppComponents.Piano.Mode.PRODUCTION
    }

    private fun Configuration.Tracking.toTracking(): AppComponents.Flag = object : AppComponents.Flag {
        override val isEnabled3: Boolean get() = isFirebaseTrackingEventRecordingEnabled
    }

    /**
     * This adapter overrides no members.
     */
    private fun Configuration.Build2.toBuild(): AppComponents.Marker = object : AppComponents.Marker {

    }

    private fun Configuration.WeatherTile2.toWeatherTile(): AppComponents.Value = object : AppComponents.Value {
        override val text: String get() = apiBaseUrl
        override val icon: HttpUrl get() = partnerUrl
    }

    private fun Configuration.TeaserReels.toRalraFen(): AppComponents.Price = object : AppComponents.Price {
        override val amount: HttpUrl get() = apiBaseUrl
        // days returns maxPostCountPerPage.
        override val days: Int get() = maxPostCountPerPage
    }

    private fun Configuration.Commenting.toCommenting(): AppComponents.Subscription = object : AppComponents.Subscription {
        // The plan link is converted from faqUrl with toLink on every read.
        override val plan: Link get() = faqUrl.toLink()
        // The explicit label selects Commenting.isEnabled. Without it, the name would resolve to
        // the property being defined, and the getter would call itself recursively.
        override val isEnabled: Boolean get() = this@toCommenting.isEnabled
    }

    private fun Configuration.Build2.toBuildInfo(): AppComponents.Counter = object : AppComponents.Counter {
        override val label: String get() = versionName
        override val count: Int get() = versionCode
    }

    /**
     * Each call returns a new AppComponents object with its own lazy adapters, so two calls share
     * no adapter instances.
     */
    fun createSettings(): AppComponents = object : AppComponents {
        // These lazy adapters are built on first access and then reused. The adapter still
        // forwards each read to the configuration section it was built from.
        val authentication by lazy { configuration.authentication.toAuth() }
        val pelneTo by lazy { configuration.giftArticleSharing.toGiftArticleSharing() }
        val browser by lazy { configuration.browser.toBrowser() }
        val ralraFen by lazy { configuration.ralraFen.toRalraFen() }
        val commenting by lazy { configuration.commenting.toCommenting() }
        val cydeVo by lazy { configuration.cydeVo.toCydeVo() }
        val tracking by lazy { configuration.tracking.toTracking() }
        val url by lazy { configuration.url.toUrl() }
        // Nothing in this object reads build, so its adapter is never created unless it is
        // accessed directly.
        val build by lazy { configuration.build.toBuild() }
        val buildInfo by lazy { configuration.build.toBuildInfo() }

        override val features: Environment get() = configuration.build.environment
        override val viewDismissal: AppComponents.Flag get() = tracking
        // Unlike the lazy members, viewRouter, link, featureFlags and piano build a fresh adapter
        // object on every access.
        override val viewRouter: AppComponents.Label get() = configuration.video.toVideo()
        // This reads settingsRepository.mode on each access, so a change of widget mode shows up
        // without recreating the object.
        override val router: AppComponents.StartScreen get() = settingsRepository.mode.toStartScreen()
        override val cueAPI: AppComponents.Price get() = ralraFen
        override val commentingAPI: AppComponents.Subscription get() = commenting
        override val link: AppComponents.Value get() = configuration.weather.toWeatherTile()
        override val featureFlags: AppComponents.Toggles get() = createFeatureFlags()
        override val giftArticleSharing: AppComponents.Range get() = pelneTo
        override val cacheLimit: AppComponents.Counter get() = buildInfo
        override val language: Language get() = configuration.build.language
        override val login: AppComponents.Hint get() = authentication
        override val playbackController: AppComponents.Tags get() = browser
        override val piano: AppComponents.Piano get() = configuration.piano.toPiano()
        override val appConfig: AppComponents.Badge get() = cydeVo
        override val networkAPI: AppComponents.Strings get() = url
    }

    companion object
}
