/*
 * Turns the view model's updateLayout into a (Page) -> Unit callback, passing each page unchanged.
 */
package action

import app.page.Page

class LayoutUpdateForwarder(private val receiver: DossierViewModel) : (Page) -> Unit {
    fun applyLayout(p: Page) = receiver.updateLayout(p)

    override fun invoke(p1: Page) {
        applyLayout(p1)
    }
}
