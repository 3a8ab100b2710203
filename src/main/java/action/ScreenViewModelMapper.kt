package action

import app.ui.nav.WidgetListViewModel
import app.widget4.WidgetController

/**
 * Converts the current widget controllers into WidgetListViewModel; an empty list is passed through
 * to the view model as is.
 */
class ScreenViewModelMapper(private val receiver: DossierViewModel) : (List<WidgetController>) -> WidgetListViewModel {
    override fun invoke(p1: List<WidgetController>): WidgetListViewModel {
        return receiver.mapToScreenViewModels(p1)
    }
}
