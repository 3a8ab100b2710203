/*
 * Hands each Page to SectionViewModel.updateLayout; invoke simply delegates to
 * forwardLayoutUpdate.
 */
package section2

import app.page.Page

class SectionViewModelF(private val receiver: SectionViewModel) : (Page) -> Unit {
    fun forwardLayoutUpdate(p0: Page) {
        receiver.updateLayout(p0)
    }

    override fun invoke(p1: Page) = forwardLayoutUpdate(p1)
}
