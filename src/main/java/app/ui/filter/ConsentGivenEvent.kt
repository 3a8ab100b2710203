/*
 * Singleton event that showConsent emits after clearing and showing the WebView.
 */
package app.ui.filter

object ConsentGivenEvent
