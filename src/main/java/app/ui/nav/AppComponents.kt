package app.ui.nav

import app.config.AppConfig
import okhttp3.HttpUrl
import app.net.target.Link

/**
 * Properties are typed by the nested interfaces below, and several names do not match their types,
 * for example pageActions is a StartScreen.
 */
interface AppComponents {
    val accountSettings: Environment2

    val tracker: Subscription

    val itemsSource: Price

    val language: app.config.Language

    val credentials: Badge

    val dismissible: Flag

    val environment: Hint

    val resultHandler: Strings

    val featureFlags: Toggles

    val links: Value

    val theme: Range

    val startScreen: AppConfig

    val cache: Counter

    val search: Label

    val pageActions: StartScreen

    val playback: AppComponents.Tags

    /**
     * The screen the app opens on first.
     */
    enum class StartScreen {
        HOME,
        SPORT
    }

    /**
     * Getters and properties are mixed; every URL-like value is typed HttpUrl rather than String.
     */
    interface Strings {
        fun getTitle(): String
        fun getSubtitle(): String
        val hint: String
        val placeholder: String
        val errorMessage: String
        val emptyMessage: String
        fun getDescription(): String
        val logoUrl: HttpUrl
        val iconUrl: HttpUrl
        fun getImageUrl(): HttpUrl
        fun getBannerUrl(): HttpUrl
        fun getShareUrl(): HttpUrl
        /** The store's subscription management page. */
        val googlePlaySubscriptionsUrl: String
    }

    interface Badge {
        fun getIcon(): HttpUrl
    }

    interface Range {

        val start: HttpUrl
        val end: HttpUrl
    }

    interface Marker

    interface Hint {
        fun getText(): HttpUrl

    }

    interface Flag {

        fun isEnabled3(): Boolean
    }

    interface Value {
        fun getText(): String
        fun getIcon(): HttpUrl?
    }

    interface Toggles {

        fun isDarkMode(): Boolean
        fun isVideo(): Boolean
        fun isAds(): Boolean
        fun isEnabled(): Boolean

        /** Play Billing and subscription sync run only where the premium offer is enabled. */
        val isBillingSyncEnabled: Boolean get() = isEnabled()

        /** Plus articles limit replies to subscribers only where the premium offer is enabled. */
        val isCommentSupportEnabled: Boolean get() = isEnabled()

        /** Plus teasers are promoted as such only where the premium offer is enabled. */
        fun isPlusPromotionEnabled(): Boolean = isEnabled()

        /** Gifted (shared premium) articles are labelled as such in tracking only where the premium offer is enabled. */
        fun isGiftedEventLabelEnabled(): Boolean = isEnabled()

        /** Plus videos are blocked for non-subscribers only where the premium offer is enabled. */
        fun isVideoSubscriptionBlockerEnabled(): Boolean = isEnabled()

        /** Gift-article sharing, configured in the skeleton, is offered only where the premium offer is enabled. */
        fun isSkeletonFeatureEnabled(): Boolean = isEnabled()

        /** Plus articles show the premium logo in their lead only where the premium offer is enabled. */
        val areOurSubscribersFeatureEnabled: Boolean get() = isEnabled()
    }

    /**
     * getMode gives the environment kind as an enum, alongside the isProduction flag.
     */
    interface Environment2 {
        fun getHost(): String
        fun isProduction(): Boolean
        fun getApiKey(): String
        fun getClientId(): String
        fun getRegion(): String
        fun getMode(): Mode
        fun getVersion(): String

        enum class Mode { PRODUCTION, SANDBOX }
    }

    interface Label {
        fun getText(): String
    }

    interface Counter {
        fun getLabel(): String
        fun getCount(): Int
    }

    interface Subscription {
        fun isEnabled(): Boolean
        fun getPlan(): Link
    }

    interface Price {

        fun getDays(): Int
        fun getAmount(): HttpUrl
    }

    interface Tags {
        fun getName(): String
        fun getValues(): List<String>
    }
}
