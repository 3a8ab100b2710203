/*
 * Wraps emitDossierPageFetchedEvent as a (Page) -> Unit callback; each page reaches the view model
 * unchanged.
 */
package action

import app.page.Page

class PageFetchedForwarderTwo(private val receiver: DossierViewModel) : (Page) -> Unit {
    fun emitPageFetched(p: Page) = receiver.emitDossierPageFetchedEvent(p)

    override fun invoke(p1: Page) {
        emitPageFetched(p1)
    }
}
