package app.bites.model

import app.widget4.WidgetModel

/**
 * An ad widget placed between bites; its presenter is built from the widget model.
 */
data class CydeVoWidgetModel(val widget: WidgetModel) : CydeVoModel {
    val widgetId: String
        get() = widget.widgetId
}
