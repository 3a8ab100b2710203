/*
 * Logs one fixed debug message per loaded page; the widget list itself is never read.
 */
package section2

import app.widget4.WidgetModel
import timber.log.Timber

object NextPageLogger : (List<WidgetModel>) -> Unit {
    fun onNextPageLoaded(list: List<WidgetModel>) = Timber.d("Next page loaded successfully.")
    override fun invoke(p1: List<WidgetModel>) = onNextPageLoaded(p1)
}
