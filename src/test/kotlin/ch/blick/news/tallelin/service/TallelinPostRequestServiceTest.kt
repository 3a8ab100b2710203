package ch.blick.news.tallelin.service

import org.junit.ClassRule
import start.ServerRule
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tallelin.capture.MediaFileManager
import java.time.Duration

// The reader reporter's send step as the app runs it: its service posts the report to the upload API the setting names, then puts each photo to the URL the API answers.
@RunWith(RobolectricTestRunner::class)
class TallelinPostRequestServiceTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun reportAndItsPhotoReachTheUploadServer() {
        val app = RuntimeEnvironment.getApplication()
        // A photo as the camera step stores it, shared through the app's file provider.
        val files = GlobalContext.get().get<MediaFileManager>()
        val photo = files.createPhotoFile()!!.apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val data = TallelinPostRequestService.InputData("Accident", "Un arbre est tombé sur la route", "Jean Dupont", false, "+41 79 123 45 67")

        val service = Robolectric.buildService(
            TallelinPostRequestService::class.java,
            TallelinPostRequestService.createIntent(app, data, listOf(files.getUriForFile(photo)))
        ).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !shadowOf(service).isStoppedBySelf) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val report = serverRule.server.reports.single()
        assertEquals(listOf("Accident", "Un arbre est tombé sur la route", "Jean Dupont", "false", "+41 79 123 45 67", photo.name),
            listOf("category", "description", "name", "anonymous", "phone", "files").map { report.fields[it]?.single() })
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), report.files[photo.name])
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    companion object {
        @get:ClassRule @JvmStatic
        val serverRule = ServerRule()
    }
}
