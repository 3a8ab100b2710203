/*
 * UiEvent that holds one Int itemId and, as a data class, is compared by value.
 */
package section2

data class ToolbarItemClickEvent(val itemId: Int) : UiEvent
