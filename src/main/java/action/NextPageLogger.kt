package action

import app.widget4.WidgetModel
import cp0.a_2

/**
 * Logs a fixed message; the widget list and its size are ignored.
 */
object NextPageLogger : (List<WidgetModel>) -> Unit {
    fun logNextPage(p: List<WidgetModel>) = a_2.a.a("Next page loaded successfully.")

    override fun invoke(p1: List<WidgetModel>) {
        logNextPage(p1)
    }
}
