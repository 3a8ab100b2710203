/*
 * Passes each list of widget models unchanged to the view model's
 * addWidgetsToWidgetViewModelRepository; empty lists are forwarded too.
 */
package action

import app.widget4.WidgetModel

class WidgetListAdder(private val receiver: DossierViewModel) : (List<WidgetModel>) -> Unit {
    fun addWidgets(p: List<WidgetModel>) = receiver.addWidgetsToWidgetViewModelRepository(p)

    override fun invoke(p1: List<WidgetModel>) {
        addWidgets(p1)
    }
}
