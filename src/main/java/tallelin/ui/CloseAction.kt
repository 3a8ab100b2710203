/*
 * Singleton action that starts the flow; matched by identity in `when`.
 */
package tallelin.ui

object CloseAction : TallelinViewModelAction()
