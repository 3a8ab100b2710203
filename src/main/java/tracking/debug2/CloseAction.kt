/*
 * Singleton action value that the list view treats as a close signal.
 */
package tracking.debug2

object CloseAction : DalviRixAction
