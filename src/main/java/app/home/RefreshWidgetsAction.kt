/*
 * Stateless WidgetAction value; its one shared instance carries no data.
 */
package app.home

object RefreshWidgetsAction : WidgetAction()
