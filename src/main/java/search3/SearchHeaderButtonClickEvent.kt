/*
 * A search event that carries the query text, emitted by SearchHeaderViewModel on each query
 * change.
 */
package search3

data class SearchHeaderButtonClickEvent(val query: String) : SearchEvent
