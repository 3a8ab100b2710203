/*
 * File-private function type turning a list of WidgetController into a WidgetListViewModel.
 */
package app.home

import app.ui.nav.WidgetListViewModel
import app.widget4.WidgetController

private typealias ScreenViewModelsMapper = (List<WidgetController>) -> WidgetListViewModel
