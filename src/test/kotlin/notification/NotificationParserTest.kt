/*
 * Checks NotificationParser on OneSignal opened results built from the text "Goal!" and a JSON
 * data payload.
 */
package notification

import android.app.Application
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationParserTest {

    /**
     * The JSON becomes the notification's data; its text is always "Goal!".
     */
    private fun opened(data: String) = OSNotificationOpenedResult(OSNotification("Goal!", JSONObject(data)))

    @Test
    fun openedPushBecomesModelWithItsLink() {
        val model = NotificationParser().parseNotification(
            opened("""{"url":"/sport/match-id42.html","articleId":"42"}""")
        )
        // The url is kept as given, relative path and all.
        assertEquals("/sport/match-id42.html", model.reference)
        assertEquals("42", model.articleId)
        // The body comes from the notification's text, not from the data.
        assertEquals("Goal!", model.body)
    }

    /**
     * A url of only spaces counts as missing; the test fails unless this exception is thrown.
     */
    @Test(expected = NotificationParser.MissingUrlException::class)
    fun blankUrlIsRejected() {
        NotificationParser().parseNotification(opened("""{"url":"  "}"""))
    }
}
