/*
 * Exposes the splash initialization status as a Toggle. Its isEnabled is true exactly when the
 * provider says onboarding should be shown, and it is checked on each call.
 */
package adapters

import app.ui.nav.Toggle
import app.onboarding6.InitializationStatusProvider

class SplashReadinessProvider(
    private val splashInitializationStatusProvider: InitializationStatusProvider
) {
    fun createSplashReadinessChecker(): Toggle =
        object : Toggle {
            override fun isEnabled(): Boolean =
                splashInitializationStatusProvider.shouldShowOnboarding()
        }
}
