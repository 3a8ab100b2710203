package app.home

import link.Link

/**
 * Function type for a handler that opens the given link.
 */
private typealias GoToLinkAdapter = (Link) -> Unit
