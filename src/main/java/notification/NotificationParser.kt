/*
 * Turns an opened OneSignal notification into a OneSignalPushNotificationModel. parseNotification
 * reads the notification's additional data JSON once and passes it to getUrl, getArticleId and
 * getTracking, while the body comes straight from the notification. Only the url is required: if
 * it is missing or blank, parsing stops with MissingUrlException, whereas the article id and every
 * tracking field may be null.
 */
package notification

import app.extensions.getOrgJsonObjectMember
import app.extensions.getOrgStringMember
import com.onesignal.OSNotificationOpenedResult
import exception.WrappedException
import org.json.JSONObject
import push.OneSignalPushNotificationModel
import push.OneSignalPushNotificationModel.Tracking

class NotificationParser {
    fun getArticleId(jsonObject: JSONObject): String? {
        return jsonObject.getOrgStringMember("articleId")
    }

    fun getBody(result: OSNotificationOpenedResult): String {
        return result.notification.body
    }

    @Throws(MissingUrlException::class)
    fun parseNotification(result: OSNotificationOpenedResult): OneSignalPushNotificationModel {
        val additionalDataJsonObject = result.notification.additionalData
        // Arguments are evaluated in order, so getUrl runs first and a missing url throws before
        // any other field is read.
        return OneSignalPushNotificationModel(reference = getUrl(additionalDataJsonObject),
            articleId = getArticleId(additionalDataJsonObject),
            body = getBody(result),
            tracking = getTracking(additionalDataJsonObject))
    }

    @Throws(MissingUrlException::class)
    fun getUrl(jsonObject: JSONObject): String {
        // A missing member and a blank one such as "  " both end in the same exception, while any
        // non-blank value is returned unchanged.
        return jsonObject.getOrgStringMember("url")?.also { string ->
            if (string.isBlank()) {
                throw MissingUrlException(jsonObject)
            }
        } ?: throw MissingUrlException(jsonObject)
    }

    fun getTracking(jsonObject: JSONObject): Tracking {
        // When the tracking object is missing, the result is still a Tracking, with all three utm
        // fields null, and nothing fails.
        return jsonObject.getOrgJsonObjectMember("tracking").let { trackingJsonObject ->
            Tracking(utmCampaign = trackingJsonObject?.getOrgStringMember("utm_campaign"),
                utmMedium = trackingJsonObject?.getOrgStringMember("utm_medium"),
                utmSource = trackingJsonObject?.getOrgStringMember("utm_source"))
        }
    }

    class MissingUrlException(jsonObject: JSONObject) : WrappedException(message = "The reference(url) is " +
        "missing: $jsonObject")

    companion object
}
