/*
 * A UI event carrying the id and title of a reselected item.
 */
package uievent

data class ItemReselectedUiEvent(val id: Int, val title: String) : UiEvent
