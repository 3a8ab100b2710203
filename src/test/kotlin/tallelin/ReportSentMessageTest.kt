/*
 * Starts the app from its launch intent with a deep link to the reporter page, fills the tip step
 * and the contact step through their views, and presses send. Robolectric only records the service
 * the screen starts, so the test creates and starts that service itself. It then advances the main
 * looper until the service stops itself, checks the one report the content server received field
 * by field, and waits for the thank-you message.
 */
package tallelin

import android.os.Looper
import android.widget.TextView
import ch.blick.news.fr.R
import ch.blick.news.news.container.ui.PageReference
import ch.blick.news.tallelin.service.TallelinPostRequestService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRun
import start.ServerRule
import java.time.Duration

/**
 * The reader reporter from the app's start: the reader fills the form and sends it, the screen starts the upload
 * service (TallelinFragment.startSendService), the report reaches the upload server and the container thanks the reader.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSentMessageTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun filledReportReachesTheServerAndTheContainerThanksTheReader() {
        val app = RuntimeEnvironment.getApplication()
        // The PageReference extra makes the app open the reporter page from its start, as a deep
        // link would, instead of the home.
        run.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("arg_initial_page_information", PageReference(PageReference.Source.DEEP_LINK, "/tallelin")))
        run.waitUntilShown("Tip", "reporter")
        // Choosing the tip option is what the server later receives as category "tip"; the step
        // lets the form show the tip fields before the description is set.
        view(R.id.story_content_option_tip_radio_button).performClick()
        run.step()
        view(R.id.content_tip_description_text_input_edit_text).text = "Un arbre est tombé sur la route"
        run.textView(run.top.window.decorView, "Next")!!.performClick()
        run.waitUntilShown("Send", "contact step")
        view(R.id.story_contact_info_name_text_input_edit_text).text = "Jean Dupont"
        view(R.id.story_contact_info_phone_text_input_edit_text).text = "+41 79 123 45 67"
        view(R.id.story_contact_info_terms_checkbox).performClick()
        view(R.id.story_contact_info_send_button).performClick()
        run.step()

        // Android runs the service the screen started.
        val service = Robolectric.buildService(TallelinPostRequestService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        // For at most 30 s, each pass moves the main looper's clock on by 100 ms so that posted
        // and delayed work runs, and the sleep gives the upload's background threads time to
        // finish.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !shadowOf(service).isStoppedBySelf) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // single() fails unless exactly one report arrived and each field has exactly one value; a
        // missing field maps to null and fails the comparison.
        assertEquals(listOf("tip", "Un arbre est tombé sur la route", "Jean Dupont", "false", "+41 79 123 45 67"),
            listOf("category", "description", "name", "anonymous", "phone").map { serverRule.server.reports.single().fields[it]?.single() })
        // The message comes from the app's string resources, so the check follows the French text
        // the app shows.
        run.waitUntilShown(app.getString(R.string.tallelin_success_message), "report sent")
    }

    /**
     * The !! makes the test fail at once if the id is not on the current screen.
     */
    private fun view(id: Int): TextView = run.top.findViewById(id)!!

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
