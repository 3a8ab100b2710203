/*
 * File-private function type that takes a Page and returns nothing.
 */
package app.home

import app.page.Page

private typealias WidgetViewModelsReference = (Page) -> Unit
