/*
 * Hands each Page to SectionViewModel.updateWidgetViewModels; invoke simply delegates to
 * forwardWidgetUpdate.
 */
package section2

import app.page.Page

class SectionViewModelM(private val receiver: SectionViewModel) : (Page) -> Unit {
    fun forwardWidgetUpdate(p0: Page) {
        receiver.updateWidgetViewModels(p0)
    }

    override fun invoke(p1: Page) = forwardWidgetUpdate(p1)
}
