/*
 * Event holding the visible widget controllers, which ItemsSource consumers read back unchanged as
 * days.
 */
package app.ui.nav

import app.widget4.WidgetController

data class ViewShownEvent(
    val visibleWidgetViewModels: List<WidgetController>
): ItemsSource{
    override val days: List<WidgetController> get() = visibleWidgetViewModels
}
