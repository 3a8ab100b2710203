/*
 * File-private function type that consumes a WidgetListViewModel and returns Unit.
 */
package app.home

import app.ui.nav.WidgetListViewModel

private typealias SubjectOnNextReference = (WidgetListViewModel) -> Unit
