package tallelin

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import ch.blick.news.fr.R
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.AppRun
import start.ServerRule

/**
 * The reader reporter hands its report to the upload service and publishes that on the container's
 * fragment results (TallelinFragment.startSendService); the container then thanks the reader.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSentMessageTest {

    private val run = AppRun()

    @After
    fun stopApp() = stopKoin()

    @Test
    fun containerThanksTheReaderOnceTheReportIsSent() {
        run.showsPage(null)
        // What the reporter screen sets once its send service has started.
        (run.top as FragmentActivity).supportFragmentManager
            .setFragmentResult("key_send_request", bundleOf("key_send_request_result" to true))
        run.waitUntilShown(run.top.getString(R.string.tallelin_success_message), "report sent")
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
