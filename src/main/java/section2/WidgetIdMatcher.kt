/*
 * Matches controllers whose widgetId equals the id fixed at construction, using case-sensitive
 * String equality.
 */
package section2

import app.widget4.WidgetController

class WidgetIdMatcher(private val widgetId: String) : (WidgetController) -> Boolean {
    override fun invoke(widgetViewModel: WidgetController): Boolean {
        return widgetViewModel.widgetId == widgetId
    }
}
