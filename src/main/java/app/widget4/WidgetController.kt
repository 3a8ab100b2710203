package app.widget4

import app.content.Module

/**
 * Only getModel is required, and the other members default to doing nothing or read from the
 * model.
 */
interface WidgetController {
    val model: WidgetModel

    fun setHidden(hidden: Boolean) {}

    fun refresh() {}

    /**
     * Called when the widget leaves the page for good; widgets holding subscriptions or players
     * override it to free them.
     */
    fun release() {}

    val widgetId: String get() = model.widgetId


    val widgetMode: Module? get() = model.block
}
