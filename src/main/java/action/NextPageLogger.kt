/*
 * Logs one fixed debug message for each widget list it receives, whatever its size, empty lists
 * included.
 */
package action

import app.widget4.WidgetModel
import timber.log.Timber

object NextPageLogger : (List<WidgetModel>) -> Unit {
    fun logNextPage(p: List<WidgetModel>) = Timber.d("Next page loaded successfully.")

    override fun invoke(p1: List<WidgetModel>) {
        logNextPage(p1)
    }
}
