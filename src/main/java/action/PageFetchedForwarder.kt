/*
 * Function value that forwards each fetched Page unchanged to the view model's
 * emitDossierPageFetchedEvent.
 */
package action

import app.page.Page

class PageFetchedForwarder(private val receiver: DossierViewModel) : (Page) -> Unit {
    fun emitPageFetched(p: Page) = receiver.emitDossierPageFetchedEvent(p)

    override fun invoke(p1: Page) {
        emitPageFetched(p1)
    }
}
