/*
 * Declares a stateless internal singleton that can be passed wherever a WidgetCommand is expected.
 */
package app.ui.listeners

internal object DefaultUiEvent : WidgetCommand
