/*
 * Predicate that matches widget controllers by the id it was built with.
 */
package app.home

import app.widget4.WidgetController

internal class WidgetIdMatcher(private val widgetId: String?) : (WidgetController) -> Boolean {
    /**
     * A null id matches only controllers whose id is also null.
     */
    override fun invoke(widgetViewModel: WidgetController): Boolean =
        widgetViewModel.widgetId == widgetId
}
