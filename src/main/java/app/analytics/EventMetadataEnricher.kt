/*
 * Adds a shared set of tracking parameters to a Firebase tracking event. Values come from page
 * metadata, the current user and the configuration, and are written into the event's params, after
 * which the same event is returned. The device id is read at most once per instance. The
 * subscription repository is resolved lazily through the Koin locator, so it is only fetched when
 * the user-status flag is on.
 */
package app.analytics

import article.path.ArticlePathResolver
import buildinfo.Configuration
import ch.blick.news.news.data.page.Metadata
import app.di.koin.KoinServiceLocator
import app.resources.DeviceIdProvider
import subscription.SubscriptionRepository
import subscriptionmodel.ActiveSubscription
import user.subscription.SubscriptionStatusResolver
import app.tracking4.FirebaseTrackingEvent
import user.UserRepository

class EventMetadataEnricher(
    private val configuration: Configuration,
    private val deviceIdProvider: DeviceIdProvider,
    private val pathFormatter: ArticlePathResolver,
    private val userRepository: UserRepository,
    private val userTrackingSubscriptionStatusProvider: SubscriptionStatusResolver
) {

    /**
     * The device id is read on the first access of clientId and then cached for the life of this
     * instance.
     */
    private val clientIdLazy = lazy { deviceIdProvider.getDeviceId() }

    private val clientId: String
        get() = clientIdLazy.value

    /**
     * This is resolved from the Koin locator on first use, which only happens inside
     * resolveUserStatus.
     */
    private val subscriptionService: SubscriptionRepository by KoinServiceLocator.injectLazy(SubscriptionRepository::class.java)


    fun enrich(
        event: FirebaseTrackingEvent,
        metadata: Metadata?
    ): FirebaseTrackingEvent {

        // These keys overwrite any same-named keys already in params. Every key is written even
        // when its value is null, so with null metadata, keys such as title and page are present
        // with null values.
        event.params += mapOf(
            "clientId" to clientId,
            "content_origin" to metadata?.contentOrigin,
            "context" to metadata?.context,
            "contextId" to metadata?.contextId,
            "event" to event.name,
            "logged_in" to isLoggedIn(),
            "isPlus" to metadata?.isPlus,
            "page" to metadata?.path?.let {
                // The page parameter is the resolved path, or null when the metadata or its path
                // is null.
                pathFormatter.resolvePath(
                    path = it
                )
            },
            "platform_region" to configuration.tracking.platformRegion,
            "requestSource" to "dailynews_app_android",
            "sub_type" to mapSubType(metadata?.targetContentSubType),
            "targetContentType" to metadata?.targetContentType?.value,
            "title" to metadata?.title,
            "userId" to userRepository.user?.sub
        )

        // The user_status parameter is added only when this flag is set. Because it comes after
        // the main map, it is written last.
        if (configuration.featureFlags.isZenneNixEnabled) {
            event.params += "user_status" to resolveUserStatus()
        }

        return event
    }

    /**
     * Only HERO and NORMAL get a string; any other subtype, and null, yields null for sub_type.
     */
    fun mapSubType(targetContentSubType: Metadata.TargetContentSubType?) =
        when (targetContentSubType) {
            Metadata.TargetContentSubType.HERO -> "hero"
            Metadata.TargetContentSubType.NORMAL -> "normal"
            else -> null
        }

    /**
     * The when expression has no else branch, so it must cover every status the resolver returns.
     * Each status maps to the camelCase string sent as user_status.
     */
    fun userStatusName(activeSubscription: ActiveSubscription?, isUserLoggedIn: Boolean): String =
        when (userTrackingSubscriptionStatusProvider.resolveStatus(activeSubscription, isUserLoggedIn)) {
            SubscriptionStatusResolver.SubscriptionStatus.NOT_LOGGED_IN -> "notLoggedIn"
            SubscriptionStatusResolver.SubscriptionStatus.NOT_SPECIFIED -> "notSpecified"
            SubscriptionStatusResolver.SubscriptionStatus.NOT_SUBSCRIBED -> "notSubscribed"
            SubscriptionStatusResolver.SubscriptionStatus.SUBSCRIBED -> "subscribed"
        }

    private fun resolveUserStatus(): String {
        return userStatusName(subscriptionService.getActiveSubscription(), userRepository.isLoggedIn)
    }

    /**
     * Logged in here means the user has a non-blank sub. That can differ from
     * userRepository.isLoggedIn, which user_status relies on.
     */
    fun isLoggedIn(): Boolean {
        val sub = userRepository.user?.sub
        return !sub.isNullOrBlank()
    }
}
