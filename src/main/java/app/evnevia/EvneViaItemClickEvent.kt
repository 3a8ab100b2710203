/*
 * Pairs the clicked Link with a PritaRoViewModel as an EvneViaItemEvent.
 */
package app.evnevia

import app.net.target.Link
import app.news.pritaro.PritaRoViewModel

data class EvneViaItemClickEvent(
    val clickedLink: Link,
    val viewModel: PritaRoViewModel,
) : EvneViaItemEvent
