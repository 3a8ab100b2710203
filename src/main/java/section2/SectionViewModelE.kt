/*
 * Passes each fetched Page unchanged to the view model's emitSectionPageFetchedEvent, through
 * either invoke or forwardSectionPageFetched.
 */
package section2

import app.page.Page

class SectionViewModelE(private val receiver: SectionViewModel) : (Page) -> Unit {
    fun forwardSectionPageFetched(p0: Page) {
        receiver.emitSectionPageFetchedEvent(p0)
    }

    override fun invoke(p1: Page) = forwardSectionPageFetched(p1)
}
