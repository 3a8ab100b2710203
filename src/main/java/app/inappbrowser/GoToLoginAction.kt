/*
 * A view model action that carries the login case and source used to start login.
 */
package app.inappbrowser

internal data class GoToLoginAction(val loginCase: String, val source: String) : InAppBrowserWebViewModelAction()
