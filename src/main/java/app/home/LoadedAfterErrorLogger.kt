/*
 * Ignores the page it receives and logs a fixed recovery message.
 */
package app.home

import app.page.Page
import logging.Logger

internal object LoadedAfterErrorLogger : (Page) -> Unit {
    override fun invoke(page: Page) = Logger.i("Loaded content successfully after error.")
}
