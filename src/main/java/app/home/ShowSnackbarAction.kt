/*
 * WidgetAction carrying the text to show, compared by value.
 */
package app.home

data class ShowSnackbarAction(val message: String) : WidgetAction()
