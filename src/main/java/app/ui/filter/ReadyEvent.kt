/*
 * Singleton event that the controller's notifyLoadFailed pushes onto its events stream.
 */
package app.ui.filter

object ReadyEvent
