/*
 * Carries a redirect reference with the view model that produced it.
 */
package renvemex.startinglist.ui

data class RenveMexStartingListRedirectEvent(
    val reference: String,
    val viewModel: RenveMexStartingListViewModel,
) : RenveMexStartingListEvent
