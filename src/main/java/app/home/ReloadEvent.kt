/*
 * Singleton WidgetModel with no state, so any two uses are the same object.
 */
package app.home

public object ReloadEvent : WidgetModel
