/*
 * Event carrying a link clicked in an HTML table and its view model.
 */
package html.table.event

import htmltable.HtmlViewModel
import app.net.target.Link

data class HtmlTableLinkClickEvent(
    val link: Link,
    private val viewModel: HtmlViewModel,
) : HtmlTableLinkEvent
