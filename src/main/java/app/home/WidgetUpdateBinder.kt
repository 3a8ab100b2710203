/*
 * Forwards each page it receives to the view model's updateWidgets.
 */
package app.home

import app.page.Page

internal class WidgetUpdateBinder(
    private val receiver: HomeViewModel
) : (Page) -> Unit {
    override operator fun invoke(page: Page) = receiver.updateWidgets(page)
}
