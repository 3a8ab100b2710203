/*
 * A stateless singleton ToolbarEvent that carries no data and is known only by its identity.
 */
package action

object CloseAction : ToolbarEvent
