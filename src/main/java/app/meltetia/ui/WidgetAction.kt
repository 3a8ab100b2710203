/*
 * Sealed base type for the UI actions the presenter emits.
 */
package app.meltetia.ui

internal sealed class WidgetAction
