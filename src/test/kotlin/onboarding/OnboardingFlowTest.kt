/*
 * Checks that onboarding progress persists through the "preference" shared preferences file. Each
 * flow or gate gets a fresh repository chain, so a later OnboardingFlow sees only what the store
 * wrote. The second test marks every step done, runs OnboardingGate with a PermissionChecker on
 * the Robolectric application, then expects only the push step to be pending again.
 */
package onboarding

import android.content.Context
import app.onboarding.OnboardingFlow
import app.onboarding2.OnboardingStatusMapper
import app.onboarding5.OnboardingGate
import app.permission.PermissionChecker
import app.resources.DeviceInfoProvider
import com.google.gson.Gson
import onboarding.store.OnboardingStatusStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingFlowTest {

    /**
     * The same application backs the preferences and the permission checker.
     */
    private val context = RuntimeEnvironment.getApplication()

    // Each call builds the chain anew over the app's "preference" file, as a fresh app start would.
    private fun repository() = OnboardingStatusRepository(
        OnboardingStatusStore(Gson(), AppPreferences(context.getSharedPreferences("preference", Context.MODE_PRIVATE)), OnboardingStatusMapper())
    )

    @Test
    fun completedOnboardingIsRememberedByTheNextFlow() {
        val flow = OnboardingFlow(repository())
        // A fresh flow lists all three steps, in this order.
        assertEquals(listOf(OnboardingStep.WELCOME, OnboardingStep.LOCATION, OnboardingStep.PUSH_NOTIFICATIONS), flow.getPendingScreens())
        // The pending list is taken once before any step is marked.
        flow.getPendingScreens().forEach(flow::markScreenDone)

        val next = OnboardingFlow(repository())
        assertTrue(next.isOnboardingComplete())
        // With nothing pending, there is no screen after null.
        assertEquals(null, next.getNextScreen(null))
    }

    @Test
    fun gateReopensOnlyThePushScreenWhileNotificationsAreNotGranted() {
        val flow = OnboardingFlow(repository())
        // Marks every enum value, not only the pending ones.
        OnboardingStep.values().forEach(flow::markScreenDone)

        // Per the test's name, notifications are not granted here, so the gate should reopen the
        // push step.
        OnboardingGate(repository(), PermissionChecker(context, DeviceInfoProvider(context))).resetOnboardingIfNeeded()

        val next = OnboardingFlow(repository())
        assertFalse(next.isOnboardingComplete())
        // Welcome and location stay done; only the push step comes back.
        assertEquals(listOf(OnboardingStep.PUSH_NOTIFICATIONS), next.getPendingScreens())
    }
}
