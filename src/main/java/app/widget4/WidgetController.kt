package app.widget4

import app.content.Module

/**
 * Only getModel is required, and the other members default to doing nothing or read from the
 * model.
 */
interface WidgetController {
    fun getModel(): WidgetModel

    fun setHidden(hidden: Boolean) {}

    fun refresh() {}

    val widgetId: String get() = getModel().widgetId


    val widgetMode: Module? get() = getModel().getMode()
}
