/*
 * ScreenContract event holding the query string; equality and hashing follow the query alone.
 */
package app.ui.listeners

data class SearchSubmittedEvent(
    val query: String
) : ScreenContract
