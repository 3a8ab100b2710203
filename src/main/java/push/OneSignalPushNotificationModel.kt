/*
 * Holds a push notification's article id, body, reference and optional UTM tracking fields.
 */
package push

data class OneSignalPushNotificationModel(
    val articleId: String?,
    val body: String,
    val reference: String,
    val tracking: Tracking?
) {
    data class Tracking(
        val utmCampaign: String?,
        val utmMedium: String?,
        val utmSource: String?
    )
}
