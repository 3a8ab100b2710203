/*
 * Single stateless WidgetViewModelState value; despite its name it is not a WidgetAction.
 */
package app.home

object IdleWidgetAction : WidgetViewModelState
