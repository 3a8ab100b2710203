/*
 * Tracks empush screen views and stores the user's active push tags as the push_em custom key on
 * the analytics tracker. Screen events use the metadata's context as both screen_class and
 * screen_name. The tag value joins the user properties of teams whose identifiers are active. It
 * falls back to "undefined" when notification permission is missing, groups are null or empty, or
 * no team matches.
 */
package app.ixvinor

import ch.blick.news.news.data.page.Metadata
import app.permission.PermissionChecker
import pushnotifications.em242.PushNotificationsEm24.Group as Group2
import app.tracking4.FirebaseTrackingEvent
import tracking7.AnalyticsTracker

class PushTagTracker(
    private val permissionChecker: PermissionChecker,
    private val pushNotificationsEm24MetadataProvider: MetadataProvider,
    private val tracker: AnalyticsTracker
) {

    private val currentMetadata: Metadata
        get() = pushNotificationsEm24MetadataProvider.metadata

    private fun isPermissionGranted(): Boolean {
        return permissionChecker.hasNotificationPermission
    }

    private fun trackScreenEvent(
        eventName: String,
        metadata: Metadata
    ) {
        val screen = screenNameOf(metadata)

        val event = FirebaseTrackingEvent(
            eventName,
            mutableMapOf(
                "screen_class" to screen,
                "screen_name" to screen
            )
        )

        tracker.trackEvent(event, metadata)
    }

    // Concatenates the sorted user-property values of all active entries, or "undefined" if none.
    fun joinActiveTags(
        activePushNotificationTags: Set<String>,
        pushNotificationsEm24Groups: List<Group2>
    ): String {
        // For example, active tags {a, b} with team a having "Y" and team b having "X" give "XY".
        // Sorting makes the result independent of group and team order.
        return pushNotificationsEm24Groups
            .asSequence()
            .map { it.teams }
            .flatten()
            .filter { it.identifier in activePushNotificationTags }
            .map { it.userProperty }
            .sorted()
            .joinToString("")
            .ifBlank { "undefined" }
    }

    /**
     * A null context becomes an empty string, so both screen fields are sent as "" in that case.
     */
    fun screenNameOf(metadata: Metadata): String = metadata.context.orEmpty()

    fun resolveTagsValue(
        activePushNotificationTags: Set<String>,
        pushNotificationsEm24groups: List<Group2>?
    ): String {
        // Permission is checked first, so without it the result is "undefined" even when there are
        // groups and active tags.
        return when {
            !isPermissionGranted() -> "undefined"
            pushNotificationsEm24groups.isNullOrEmpty() ->
                "undefined"

            else ->
                joinActiveTags(
                    activePushNotificationTags,
                    pushNotificationsEm24groups
                )
        }
    }

    fun trackSectionPageView(metadata: Metadata) {
        trackScreenEvent("section_page_view", metadata)
    }

    fun trackScreenView(metadata: Metadata) {
        trackScreenEvent("screen_view", metadata)
    }

    /**
     * Sends section_page_view and then screen_view, both using the fixed empush metadata.
     */
    fun trackCurrentPage() {
        trackSectionPageView(currentMetadata)
        trackScreenView(currentMetadata)
    }

    fun updatePushEmProperty(value: String) {
        tracker.setCustomKey("push_em", value)
    }

    /**
     * For example, if groups are null, push_em is set to "undefined".
     */
    fun trackPushTags(
        activePushNotificationTags: Set<String>,
        pushNotificationsEm24groups: List<Group2>?
    ) {
        updatePushEmProperty(
            resolveTagsValue(
                activePushNotificationTags,
                pushNotificationsEm24groups
            )
        )
    }
}
