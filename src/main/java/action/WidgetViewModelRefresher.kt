/*
 * Callback that hands each Page unchanged to the view model's updateWidgetViewModels so the widget
 * view models follow it.
 */
package action

import app.page.Page

class WidgetViewModelRefresher(private val receiver: DossierViewModel) : (Page) -> Unit {
    fun refreshWidgets(p: Page) = receiver.updateWidgetViewModels(p)

    override fun invoke(p1: Page) {
        refreshWidgets(p1)
    }
}
