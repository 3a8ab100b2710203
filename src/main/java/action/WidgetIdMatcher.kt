/*
 * Predicate that matches controllers whose widgetId equals the id given at construction.
 */
package action

import app.widget4.WidgetController

class WidgetIdMatcher(private val widgetId: String) : (WidgetController) -> Boolean {
    override fun invoke(p1: WidgetController): Boolean {
        return p1.widgetId == widgetId
    }
}
