package app.ui.nav

import app.widget4.WidgetController

/**
 * Interface for an entity that acts as a source for a list of day items.
 */
interface ItemsSource : WidgetEvent {

    /**
     * The list of day items exposed by this source.
     */
    val days: List<WidgetController>
}
