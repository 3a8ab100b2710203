/*
 * Singleton event that notifyConsentPageShown pushes onto the controller's events stream.
 */
package app.ui.filter

object ShowWebViewEvent
