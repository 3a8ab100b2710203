/*
 * Builds an AppComponents view over a Configuration, a widget settings store and an AppConfig.
 * Each private extension wraps one Configuration section in an anonymous adapter whose members
 * delegate to that section's properties through getters. createSettings wires these adapters into
 * one AppComponents object, caching some behind lazy properties and rebuilding others on every
 * read. The widget mode is read from the store at each access.
 */
package app.config2

import buildinfo.Configuration
import app.config.AppConfig
import app.config.Language
import app.extensions.toLinkTarget
import app.net.target.Link
import okhttp3.HttpUrl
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
    private val appConfig: AppConfig,
) {

    /**
     * Returns a new Toggles object on each call, and each flag reads configuration.featureFlags at
     * the moment it is queried.
     */
    private fun createFeatureFlags(): AppComponents.Toggles = object : AppComponents.Toggles {
        override fun isAds(): Boolean = configuration.featureFlags.areVideoChaptersEnabled
        override fun isVideo(): Boolean = configuration.featureFlags.areVideoRecommendationsEnabled
        override fun isDarkMode(): Boolean = configuration.featureFlags.isDynamicStartScreenEnabled
        override fun isEnabled(): Boolean = configuration.featureFlags.isZenneNixEnabled
    }

    /**
     * Start is the sharing API base URL and end is the FAQ URL, each read when the property is
     * accessed.
     */
    private fun Configuration.GiftArticleSharing.toGiftArticleSharing(): AppComponents.Range = object : AppComponents.Range {
        override val start: HttpUrl get() = giftArticleSharingApiBaseUrl
        override val end: HttpUrl get() = faqUrl
    }

    /**
     * Maps the stored widget mode one to one onto a start screen. The when has no else branch, so
     * another WidgetMode value needs its own case here before this compiles.
     */
    private fun WidgetMode.toStartScreen(): AppComponents.StartScreen = when (this) {
        WidgetMode.HOME -> AppComponents.StartScreen.HOME
        WidgetMode.SPORT -> AppComponents.StartScreen.SPORT
    }

    private fun Configuration.Authentication.toAuth(): AppComponents.Hint = object : AppComponents.Hint {
        override fun getText(): HttpUrl = userProfileUrl
    }

    /**
     * Base URLs come out as strings and page URLs as HttpUrl. Every member is a getter, so nothing
     * is captured when the adapter is built.
     */
    private fun Configuration.Url.toUrl(): AppComponents.Strings = object : AppComponents.Strings {
        override fun getTitle(): String = authBaseUrl
        override fun getSubtitle(): String = newsApiBaseUrl
        override val hint: String get() = commentingApiBaseUrl
        override val placeholder: String get() = recommendationApiBaseUrl
        override val errorMessage: String get() = veltaLinUrl
        override val emptyMessage: String get() = searchApiBaseUrl
        override val logoUrl: HttpUrl get() = privacyPolicyUrl
        override val iconUrl: HttpUrl get() = myServiceUrl
        override fun getImageUrl(): HttpUrl = aboShopUrl
        override fun getBannerUrl(): HttpUrl = agbUrl
        override fun getShareUrl(): HttpUrl = subscriptionCheckerBaseUrl
        override fun getDescription(): String = websiteBaseUrl
        // The receiver label is required because the override has the same name. Without it, the
        // getter would refer to itself and recurse without end.
        override val googlePlaySubscriptionsUrl: String get() = this@toUrl.googlePlaySubscriptionsUrl
    }

    private fun Configuration.Browser.toBrowser(): AppComponents.Tags = object : AppComponents.Tags {
        override fun getName(): String = inAppBrowserCustomUserAgentSuffix
        override fun getValues(): List<String> = systemBrowserExcludedPackages
    }

    private fun Configuration.Video.toVideo(): AppComponents.Label = object : AppComponents.Label {
        override fun getText(): String = zattooReferrer
    }

    private fun Configuration.CydeVo.toCydeVo(): AppComponents.Badge = object : AppComponents.Badge {
        override fun getIcon(): HttpUrl = bitesApiBaseUrl
    }

    /**
     * The mode is converted from the section's endpoint on every call. The string members pass
     * through the app id, the client endpoint and the subscription ids.
     */
    private fun Configuration.Piano.toPiano(): AppComponents.Environment2 = object : AppComponents.Environment2 {
        override fun getMode(): AppComponents.Environment2.Mode = endpoint.toMode()
        override fun getVersion(): String = appId
        override fun getHost(): String = yearlySubscriptionId
        override fun getApiKey(): String = clientEndpoint
        override fun isProduction(): Boolean = isDebugEnabled
        override fun getRegion(): String = monthlySubscriptionId
        override fun getClientId(): String = weeklySubscriptionId
    }

    /**
     * SANDBOX maps to SANDBOX and PRODUCTION maps to PRODUCTION. With no else branch, a new
     * endpoint constant needs a case here.
     */
    private fun Configuration.Piano.Endpoint.toMode(): AppComponents.Environment2.Mode = when (this) {
        Configuration.Piano.Endpoint.SANDBOX -> AppComponents.Environment2.Mode.SANDBOX
        Configuration.Piano.Endpoint.PRODUCTION -> AppComponents.Environment2.Mode.PRODUCTION
    }

    private fun Configuration.Tracking.toTracking(): AppComponents.Flag = object : AppComponents.Flag {
        override fun isEnabled3(): Boolean = isFirebaseTrackingEventRecordingEnabled
    }

    private fun Configuration.Build.toBuild(): AppComponents.Marker = object : AppComponents.Marker {

    }

    /**
     * The icon is nullable, so callers reading links must handle a missing partner URL.
     */
    private fun Configuration.Weather.toWeatherTile(): AppComponents.Value = object : AppComponents.Value {
        override fun getText(): String = apiBaseUrl
        override fun getIcon(): HttpUrl? = partnerUrl
    }

    private fun Configuration.RalraFen.toRalraFen(): AppComponents.Price = object : AppComponents.Price {
        override fun getAmount(): HttpUrl = apiBaseUrl
        override fun getDays(): Int = maxPostCountPerPage
    }

    private fun Configuration.Commenting.toCommenting(): AppComponents.Subscription = object : AppComponents.Subscription {
        // Turns the FAQ HttpUrl into its string form and runs toLinkTarget on it again on every
        // call.
        override fun getPlan(): Link = faqUrl.toString().toLinkTarget()
        // The label reads the Commenting section's isEnabled property rather than the adapter's
        // own isEnabled function.
        override fun isEnabled(): Boolean = this@toCommenting.isEnabled
    }

    private fun Configuration.Build.toBuildInfo(): AppComponents.Counter = object : AppComponents.Counter {
        override fun getLabel(): String = versionName
        override fun getCount(): Int = versionCode
    }

    /**
     * Each call builds a new AppComponents object with its own lazy caches. Properties backed by a
     * lazy create their adapter once per object, on first read. search, links, featureFlags,
     * accountSettings and pageActions have no lazy, so each read builds a new adapter.
     */
    fun createSettings(): AppComponents = object : AppComponents {
        // The lazy keeps the section object it reads on first access. If
        // configuration.authentication later returns a different object, this adapter still reads
        // the first one.
        val authentication by lazy { configuration.authentication.toAuth() }
        val pelneTo by lazy { configuration.giftArticleSharing.toGiftArticleSharing() }
        val browser by lazy { configuration.browser.toBrowser() }
        val ralraFen by lazy { configuration.ralraFen.toRalraFen() }
        val commenting by lazy { configuration.commenting.toCommenting() }
        val cydeVo by lazy { configuration.cydeVo.toCydeVo() }
        val tracking by lazy { configuration.tracking.toTracking() }
        val url by lazy { configuration.url.toUrl() }
        val build by lazy { configuration.build.toBuild() }
        val buildInfo by lazy { configuration.build.toBuildInfo() }

        override val startScreen: AppConfig get() = appConfig
        override val dismissible: AppComponents.Flag get() = tracking
        override val search: AppComponents.Label get() = configuration.video.toVideo()
        // Reads settingsRepository.mode on every access, so a mode saved after this object was
        // built shows up on the next read.
        override val pageActions: AppComponents.StartScreen get() = settingsRepository.mode.toStartScreen()
        override val itemsSource: AppComponents.Price get() = ralraFen
        override val tracker: AppComponents.Subscription get() = commenting
        override val links: AppComponents.Value get() = configuration.weather.toWeatherTile()
        override val featureFlags: AppComponents.Toggles get() = createFeatureFlags()
        override val theme: AppComponents.Range get() = pelneTo
        override val cache: AppComponents.Counter get() = buildInfo
        override val language: Language get() = configuration.build.language
        override val environment: AppComponents.Hint get() = authentication
        override val playback: AppComponents.Tags get() = browser
        override val accountSettings: AppComponents.Environment2 get() = configuration.piano.toPiano()
        override val credentials: AppComponents.Badge get() = cydeVo
        override val resultHandler: AppComponents.Strings get() = url
    }

    companion object
}
