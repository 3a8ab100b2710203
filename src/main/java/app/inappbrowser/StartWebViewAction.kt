/*
 * Action carrying the URL the web view should start loading.
 */
package app.inappbrowser

data class StartWebViewAction(val url: String) : InAppBrowserWebViewModelAction()
