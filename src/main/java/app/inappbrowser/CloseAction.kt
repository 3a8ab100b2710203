/*
 * Singleton action telling the in-app browser screen to close.
 */
package app.inappbrowser

object CloseAction : InAppBrowserWebViewModelAction()
