package action

import app.ui.nav.ScreenViewModels
import app.widget4.WidgetController

/**
 * Converts the current widget controllers into ScreenViewModels; an empty list is passed through
 * to the view model as is.
 */
class ScreenViewModelMapper(private val receiver: DossierViewModel) : (List<WidgetController>) -> ScreenViewModels {
    override fun invoke(p1: List<WidgetController>): ScreenViewModels {
        return receiver.mapToScreenViewModels(p1)
    }
}
