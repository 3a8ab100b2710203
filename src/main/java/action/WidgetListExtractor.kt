/*
 * Maps each Page to its widgetModels property, with no filtering done here.
 */
package action

import app.page.Page
import app.widget4.WidgetModel

object WidgetListExtractor : (Page) -> List<WidgetModel> {
    override fun invoke(p1: Page): List<WidgetModel> {
        return p1.widgetModels
    }
}
