/*
 * Sealed root of the actions the browser view model emits.
 */
package app.inappbrowser

sealed class InAppBrowserWebViewModelAction
