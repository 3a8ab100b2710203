/*
 * Builds analytics events for push notification settings, notification clicks, permission choices
 * and the push settings page. It sends them to the analytics tracker with metadata read from the
 * article cache at send time. Active tag sets are flattened into one comma-separated string, and
 * an empty set is treated as push being disabled. Button clicks go to a separate element click
 * tracker instead.
 */
package app.pushnotification

import app.metadata3.ArticleCache
import app.ixvinor.ElementClickTracker
import app.tracking4.FirebaseTrackingEvent
import ch.blick.news.news.data.page.Metadata
import push.OneSignalPushNotificationModel
import tracking7.AnalyticsTracker

class ArticleRepository(
    private val pushNotificationMetadataProvider: ArticleCache,
    private val pushNotificationsEm24ButtonTracker: ElementClickTracker,
    private val tracker: AnalyticsTracker
) {

    enum class TrackingSource {
        IN_ARTICLE, NATIVE_PROMPT
    }

    /**
     * Joins in the set's iteration order, so {"sport", "news"} gives "sport,news"; an empty set
     * gives an empty string.
     */
    private fun buildTagsString(activePushNotificationTags : Set<String>) =
        activePushNotificationTags.joinToString(",")

    /**
     * Read again for every event rather than kept, so each event carries whatever metadata the
     * cache holds at that moment.
     */
    private fun getMetadata(): Metadata = pushNotificationMetadataProvider.getMetadata()

    private fun trackEvent(trackingEvent: FirebaseTrackingEvent) {
        tracker.trackEvent(trackingEvent, getMetadata())
    }

    /**
     * Passes the flag to the tracker as the string "true" or "false" under a custom key, rather
     * than as an event parameter.
     */
    private fun trackPushEnabled(arePushNotificationsEnabled: Boolean) {
        tracker.setCustomKey("push_enabled", arePushNotificationsEnabled.toString())
    }

    /**
     * Any selected tag counts as push enabled, and the empty set means disabled.
     */
    fun hasActiveTags(activePushNotificationTags : Set<String>): Boolean {
        return activePushNotificationTags.isNotEmpty()
    }

    fun describePermission(isGranted: Boolean): String {
        return if (isGranted) "allow" else "block"
    }

    fun describeMethod(method: TrackingSource): String {
        return when (method) {
            TrackingSource.IN_ARTICLE -> "in_article"
            TrackingSource.NATIVE_PROMPT -> "native prompt"
        }
    }

    /**
     * Derives both the enabled flag and the tag string from the same set, so the two cannot
     * disagree.
     */
    fun trackSavedConfiguration(activePushNotificationTags : Set<String>) {
        val arePushNotificationsEnabled = hasActiveTags(activePushNotificationTags)
        val formattedActiveTags = buildTagsString(activePushNotificationTags)
        trackConfigurationSaved(arePushNotificationsEnabled, formattedActiveTags)
    }

    fun trackConfigurationSaved(
        arePushNotificationsEnabled: Boolean,
        formattedActiveTags: String
    ) {
        val event = FirebaseTrackingEvent(
            "push_configuration_saved",
            mutableMapOf(
                Pair("eventAction", "push_configuration_saved"),
                Pair("eventCategory", "push"),
                Pair("push_enabled", arePushNotificationsEnabled),
                Pair("push_ressort_list", formattedActiveTags),
            )
        )
        // The custom key is updated before the event is sent.
        trackPushEnabled(arePushNotificationsEnabled)
        trackEvent(event)
    }

    fun trackNotificationClick(
        activePushNotificationTags : Set<String>,
        oneSignalPushNotificationModel: OneSignalPushNotificationModel
    ) {
        // The campaign, medium and source entries are null when the model has no tracking data,
        // while a missing article ID becomes an empty label.
        val params = mutableMapOf(
            "campaign" to oneSignalPushNotificationModel.tracking?.utmCampaign,
            "eventAction" to "click",
            "eventCategory" to "push",
            "eventLabel" to (oneSignalPushNotificationModel.articleId ?: ""),
            "medium" to oneSignalPushNotificationModel.tracking?.utmMedium,
            "page" to oneSignalPushNotificationModel.reference,
            "push_ressort_list" to buildTagsString(activePushNotificationTags),
            "pushText" to oneSignalPushNotificationModel.body,
            "source" to oneSignalPushNotificationModel.tracking?.utmSource,
        )

        trackEvent(FirebaseTrackingEvent(
            "push_notification_click",
            params
        ))
    }

    fun trackManagePush(
        activePushNotificationTags : Set<String>,
        isGranted: Boolean,
        method: TrackingSource
    ) {
        val tags = buildTagsString(activePushNotificationTags)
        trackEvent(
            FirebaseTrackingEvent(
                "manage_push",
                mutableMapOf(
                    Pair("push_action", describePermission(isGranted)),
                    Pair("method", describeMethod(method)),
                    Pair("push_ressort_list", tags)
                )
            )
        )
    }

    fun trackEm24ButtonClick(buttonText: String) {
        pushNotificationsEm24ButtonTracker.trackElementClick(
            buttonText,
            getMetadata()
        )
    }

    /**
     * Same derivation as trackSavedConfiguration, but for a view of the push settings page, and no
     * custom key is set here.
     */
    fun trackCockpitPage(activePushNotificationTags : Set<String>) {
        trackCockpitPageView(hasActiveTags(activePushNotificationTags), buildTagsString(activePushNotificationTags))
    }

    fun trackCockpitPageView(arePushNotificationsEnabled: Boolean, formattedActiveTags : String) {
        val event = FirebaseTrackingEvent(
            "push_cockpit_page",
            mutableMapOf(
                Pair("eventAction", "push_cockpit_view"),
                Pair("eventCategory", "push"),
                Pair("push_enabled", arePushNotificationsEnabled),
                Pair("push_ressort_list", formattedActiveTags),
            )
        )
        tracker.trackEvent(event, getMetadata())
    }

    companion object
}
