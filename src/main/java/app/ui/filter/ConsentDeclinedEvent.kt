/*
 * Singleton event that hideConsent emits after clearing and hiding the WebView.
 */
package app.ui.filter

object ConsentDeclinedEvent
