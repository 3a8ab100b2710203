/*
 * A ToolbarEvent carrying an integer itemId; instances with the same itemId are equal.
 */
package action

data class ToolbarItemClickUiEvent(val itemId: Int) : ToolbarEvent
