/*
 * Carries a tapped body link and the view model that emitted it.
 */
package brandbox

import app.net.target.Link

data class BrandBoxLinkClickEvent(val link : Link, val viewModel: BrandBoxViewModel) : BrandBoxEvent
