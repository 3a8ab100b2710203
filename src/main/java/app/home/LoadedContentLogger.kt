/*
 * Ignores the page it receives and logs a fixed success message.
 */
package app.home

import app.page.Page
import logging.Logger

internal object LoadedContentLogger : (Page) -> Unit {
    override fun invoke(page: Page) = Logger.i("Loaded content successfully.")
}
