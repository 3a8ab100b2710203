package app.bites.model

/**
 * An ad widget placed between bites, identified by the widget id its presenter is built for.
 */
data class CydeVoWidgetModel(val widgetId: String) : CydeVoModel
