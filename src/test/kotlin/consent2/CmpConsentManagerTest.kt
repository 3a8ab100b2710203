/*
 * Wraps a real consent SDK instance in CmpConsentManager on a plain Application. Accepting all
 * shows in the manager's flags and in its web-view stream only once syncConsentState has run.
 */
package consent2

import android.app.Application
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmpConsentManagerTest {

    private val sdk = OTPublishersHeadlessSDK(RuntimeEnvironment.getApplication())
    private val manager = CmpConsentManager(sdk)

    @Test
    fun savedConsentCountsOnceSynced() {
        // The observer subscribes before any change. assertValue(true) then requires exactly one
        // emitted value, and that it is true.
        val webViewConsent = manager.getWebViewConsentGivenStream().test()

        assertFalse(manager.isPerformanceConsentGiven())
        manager.acceptAll()
        // The flag keeps its first reading until the consent state is synced.
        assertFalse(manager.isPerformanceConsentGiven())
        manager.syncConsentState()

        assertTrue(manager.isAllConsentGiven())
        webViewConsent.assertValue(true)
    }
}
