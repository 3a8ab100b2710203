/*
 * Callback that sends each Link unchanged to the view model's goToLink and keeps no state.
 */
package action

import app.net.target.Link

class LinkOpener(private val receiver: DossierViewModel) : (Link) -> Unit {
    fun openLink(p: Link) = receiver.goToLink(p)

    override fun invoke(p1: Link) {
        openLink(p1)
    }
}
