/*
 * Checks that the device id is kept in the preferences file it is given. A new provider on the
 * same file reads the same id, while another file gets a different one.
 */
package app.resources

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceIdProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh provider, so equal ids can only come from what the shared
     * preferences file holds.
     */
    private fun provider(file: String) = DeviceIdProvider(AppPreferences(context.getSharedPreferences(file, Context.MODE_PRIVATE)))

    @Test
    fun deviceIdIsMadeOnceAndKeptAcrossReads() {
        val id = provider("preference").getDeviceId()

        assertEquals(id, provider("preference").getDeviceId())
        assertNotEquals(id, provider("other").getDeviceId())
    }
}
