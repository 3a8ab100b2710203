/*
 * Function value that forwards each Page to updateWidgetViewModels on the view model, keeping no
 * state itself.
 */
package action

import app.page.Page

class WidgetViewModelUpdater(private val receiver: DossierViewModel) : (Page) -> Unit {
    fun refreshWidgets(p: Page) = receiver.updateWidgetViewModels(p)

    override fun invoke(p1: Page) {
        refreshWidgets(p1)
    }
}
