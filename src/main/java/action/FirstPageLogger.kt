package action

import app.page.Page
import cp0.a_2

/**
 * Logs a fixed message; the Page argument is ignored, only its arrival matters.
 */
object FirstPageLogger : (Page) -> Unit {
    fun logFirstPage(p: Page) = a_2.a.a("First page loaded successfully.")

    override fun invoke(p1: Page) {
        logFirstPage(p1)
    }
}
