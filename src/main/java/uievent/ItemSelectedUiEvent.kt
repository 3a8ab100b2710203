/*
 * A UI event carrying the id and title of a selected item.
 */
package uievent

data class ItemSelectedUiEvent(val id: Int, val title: String) : UiEvent
