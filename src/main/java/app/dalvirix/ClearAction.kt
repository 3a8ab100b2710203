/*
 * Singleton action object that carries no data and is a DebugAction.
 */
package app.dalvirix

object ClearAction : DebugAction
