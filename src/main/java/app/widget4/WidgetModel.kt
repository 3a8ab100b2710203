/*
 * Base widget model; each instance gets a fresh random UUID unless an id is passed.
 */
package app.widget4

import app.content.Module
import java.util.UUID

abstract class WidgetModel(open val widgetId: String = UUID.randomUUID().toString()) {
    abstract val block: Module?

    abstract val isSubscriptionRequired: Boolean?
}
