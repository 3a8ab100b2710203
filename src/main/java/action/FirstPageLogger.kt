/*
 * Writes one fixed debug line through Timber for each Page; the message never includes page
 * content.
 */
package action

import app.page.Page
import timber.log.Timber

object FirstPageLogger : (Page) -> Unit {
    fun logFirstPage(p: Page) = Timber.d("First page loaded successfully.")

    override fun invoke(p1: Page) {
        logFirstPage(p1)
    }
}
