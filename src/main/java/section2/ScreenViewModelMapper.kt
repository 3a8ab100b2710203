package section2

import app.ui.nav.WidgetListViewModel
import app.widget4.WidgetController

/**
 * The view model maps the controllers, in list order, into one WidgetListViewModel value.
 */
class ScreenViewModelMapper(private val receiver: SectionViewModel) :
    (List<WidgetController>) -> WidgetListViewModel {
    override fun invoke(p1: List<WidgetController>) = receiver.mapToScreenViewModels(p1)
}
