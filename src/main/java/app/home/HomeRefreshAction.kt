/*
 * Field-less singleton WidgetAction; all references point to one shared instance.
 */
package app.home

public object HomeRefreshAction : WidgetAction()
