/*
 * Stateless singleton WidgetAction with no fields, so every use shares one instance.
 */
package app.home

public object BackNavigationAction : WidgetAction()
