/*
 * A single stateless ToolbarEvent instance that carries no data and is shared by every reference.
 */
package action

object DefaultToolbarEvent : ToolbarEvent
