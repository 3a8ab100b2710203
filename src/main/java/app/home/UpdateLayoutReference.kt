/*
 * File-private function type taking a Page and returning Unit.
 */
package app.home

import app.page.Page

private typealias UpdateLayoutReference = (Page) -> Unit
