/*
 * Holds the app's build-time settings as one immutable tree of Kotlin data classes, grouped by
 * feature area under a single Configuration root. Each nested class only carries values; nothing
 * here validates them or derives one value from another. Addresses typed as OkHttp HttpUrl are
 * already parsed, while those typed as String are stored unchecked. Because every class is a data
 * class, a variant can be derived with copy() instead of being rebuilt field by field.
 */
package buildinfo

import app.ads3.AdsConfiguration
import com.onesignal.OneSignal
import okhttp3.HttpUrl
import app.config.Environment
import app.config.Language

/**
 * The primary constructor gives no defaults, so every group must be supplied; a new field or group
 * means updating each place that constructs this class.
 */
data class Configuration(
    val ads: AdsConfiguration,
    val authentication: Authentication,
    val cydeVo: CydeVo,
    val tvChannel: TvChannel,
    val browser: Browser,
    val build: Build,
    val cmp: Cmp,
    val commenting: Commenting,
    val ralraFen: RalraFen,
    val featureFlags: FeatureFlags,
    val melsaTo: MelsaTo,
    val giftArticleSharing: GiftArticleSharing,
    val logging: Logging,
    val networking: Networking,
    val onboarding: Onboarding,
    val piano: Piano,
    val pushNotification: PushNotification,
    val tracking: Tracking,
    val url: Url,
    val video: Video,
    val weather: Weather,
) {

    /**
     * The auth0 values are plain strings passed through as given, while userProfileUrl is a parsed
     * HttpUrl.
     */
    data class Authentication(
        val auth0Audience: String,
        val auth0ClientId: String,
        val auth0Domain: String,
        val auth0Lang: String,
        val auth0Scope: String,
        val auth0State: String,
        val userProfileUrl: HttpUrl,
    )

    data class CydeVo(
        val bitesApiBaseUrl: HttpUrl,
    )

    data class TvChannel(
        val chaptersApiBaseUrl: HttpUrl,
        val jwLicenseKey: String,
        val logoUrl: String,
    )

    /**
     * The package names are kept as a List, so order is preserved and duplicates are not removed.
     */
    data class Browser(
        val inAppBrowserCustomUserAgentSuffix: String,
        val systemBrowserExcludedPackages: List<String>,
    )

    /**
     * versionCode and versionName are independent fields; nothing here checks that they agree with
     * each other.
     */
    data class Build(
        val applicationId: String,
        val environment: Environment,
        val isDebug: Boolean,
        val language: Language,
        val versionCode: Int,
        val versionName: String,
    )

    data class Cmp(
        val cdnLocation: String,
        val domainIdentifier: String,
        val languageCode: String,
    )

    data class Commenting(
        val faqUrl: HttpUrl,
        val isEnabled: Boolean,
    )

    /**
     * maxPostCountPerPage is an unchecked Int, so zero or negative values are not rejected here.
     */
    data class RalraFen(
        val apiBaseUrl: HttpUrl,
        val maxPostCountPerPage: Int,
    )

    /**
     * The flags are vals fixed at construction; changing one at runtime means creating a new
     * instance with copy().
     */
    data class FeatureFlags(
        val areVideoChaptersEnabled: Boolean,
        val areVideoRecommendationsEnabled: Boolean,
        val isDynamicStartScreenEnabled: Boolean,
        val isZenneNixEnabled: Boolean,
    )

    data class MelsaTo(
        val projectId: String,
    )

    data class GiftArticleSharing(
        val faqUrl: HttpUrl,
        val giftArticleSharingApiBaseUrl: HttpUrl,
    )

    data class Logging(
        val isEnabled: Boolean,
        val isLogcatRecordingEnabled: Boolean,
    )

    data class Networking(
        val internalRequestUserAgent: String,
        val userSessionCookieName: String,
    )

    /**
     * Stored as a Set, so repeated tag names collapse into one entry.
     */
    data class Onboarding(
        val pushNotificationActiveTagsDefault: Set<String>,
    )

    data class Piano(
        val appId: String,
        val clientEndpoint: String,
        val altetra: Altetra,
        val endpoint: Endpoint,
        val isDebugEnabled: Boolean,
        val monthlySubscriptionId: String,
        val siteId: String,
        val weeklySubscriptionId: String,
        val yearlySubscriptionId: String,
    ) {

        data class Altetra(
            val apiKey: String,
            val dmpPushPersistentId: String,
            val username: String,
        )

        // Only two targets exist; any exhaustive when expression over this enum needs a new branch
        // if a constant is added.
        enum class Endpoint {
            PRODUCTION,
            SANDBOX,
        }
    }

    /**
     * baseTags is a Set, so a tag listed twice is stored once.
     */
    data class PushNotification(
        val baseTags: Set<String>,
        val oneSignal: OneSignal,
    ) {
        data class OneSignal(
            val appId: String,
            val locationShared: Boolean,
            val logCatLevel: OneSignal.LOG_LEVEL,
        )
    }

    data class Tracking(
        val comScoreAppName: String,
        val comScoreBrand: String,
        val comScorePublisherId: String,
        val isFirebaseTrackingEventRecordingEnabled: Boolean,
        val kropkaApiKey: String,
        val kropkaApplicationRootPath: String,
        val kropkaTenantId: String,
        val liveMonitorBaseUrl: String,
        val liveMonitorSid: String,
        val platformRegion: String,
        val prolitterisBaseUrl: String,
    )

    /**
     * Some addresses here are parsed HttpUrl values and others raw Strings, so callers must parse
     * the String ones themselves before use.
     */
    data class Url(
        val aboShopUrl: HttpUrl,
        val agbUrl: HttpUrl,
        val authBaseUrl: String,
        val websiteBaseUrl: String,
        val commentingApiBaseUrl: String,
        val geoLocationApiBaseUrl: HttpUrl,
        val googlePlaySubscriptionsUrl: String,
        val imageApiBaseUrl: String,
        val myServiceUrl: HttpUrl,
        val newsApiBaseUrl: String,
        val privacyPolicyUrl: HttpUrl,
        val recommendationApiBaseUrl: String,
        val searchApiBaseUrl: String,
        val sportApiBaseUrl: String,
        val subscriptionCheckerBaseUrl: HttpUrl,
        val veltaLinUrl: String,
    )

    data class Video(
        val zattooReferrer: String,
    )

    /**
     * partnerUrl is the only nullable value in the tree, so readers must handle null.
     */
    data class Weather(
        val apiBaseUrl: String,
        val partnerUrl: HttpUrl?,
    )
}
