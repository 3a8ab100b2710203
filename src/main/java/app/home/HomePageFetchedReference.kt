/*
 * File-private function type that consumes a Page and returns Unit.
 */
package app.home

import app.page.Page

private typealias HomePageFetchedReference = (Page) -> Unit
