/*
 * Writes a fixed debug line through Timber for each Page it receives.
 */
package action

import app.page.Page
import timber.log.Timber

object RefreshLogger : (Page) -> Unit {
    fun logRefresh(p: Page) = Timber.d("Refresh completed successfully.")

    override fun invoke(p1: Page) {
        logRefresh(p1)
    }
}
