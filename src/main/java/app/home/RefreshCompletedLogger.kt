/*
 * Ignores the page it receives and logs a fixed refresh message.
 */
package app.home

import app.page.Page
import logging.Logger

internal object RefreshCompletedLogger : (Page) -> Unit {
    override fun invoke(page: Page) = Logger.i("Refresh completed successfully.")
}
