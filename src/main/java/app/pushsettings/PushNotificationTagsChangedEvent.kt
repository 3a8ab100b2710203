package app.pushsettings

/**
 * Sent when the user toggles push tags: every known tag mapped to whether it is now active.
 */
data class PushNotificationTagsChangedEvent(val tags: Map<String, Boolean>)
