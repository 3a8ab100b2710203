/*
 * Same shape as ViewShownEvent: days returns the visible widget controllers unchanged.
 */
package app.ui.nav

import app.widget4.WidgetController

data class ViewStartedEvent(
    val visibleWidgetViewModels: List<WidgetController>
): ItemsSource{
    override val days: List<WidgetController> get() = visibleWidgetViewModels
}
