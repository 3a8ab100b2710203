/*
 * Field-less singleton WidgetCommand, and through it an Action; one instance is shared.
 */
package app.ui.listeners

object SearchCloseCommand : WidgetCommand
