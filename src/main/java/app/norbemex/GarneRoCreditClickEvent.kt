/*
 * Widget event that carries a link together with a private reference to a view model.
 */
package app.norbemex

import app.net.target.Link

data class GarneRoCreditClickEvent(
	val link: Link,
	private val viewModel: RalraFenSpacingProvider
) : GarneRoEvent
