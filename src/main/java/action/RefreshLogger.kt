package action

import app.page.Page
import cp0.a_2

/**
 * Logs a fixed message after refresh; the Page content itself is ignored.
 */
object RefreshLogger : (Page) -> Unit {
    fun logRefresh(p: Page) = a_2.a.a("Refresh completed successfully.")

    override fun invoke(p1: Page) {
        logRefresh(p1)
    }
}
