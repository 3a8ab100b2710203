/*
 * File-private function type that consumes a Link and returns nothing.
 */
package app.home

import app.net.target.Link

private typealias GoToLinkReference = (Link) -> Unit
