package app.widget.htmltext

import app.net.target.Link
import social.tiktok.html.HtmlTextViewModel

/**
 * The view model is private, so handlers read only the link.
 */
data class DaldaRioLinkClickEvent(
    val link: Link,
    private val viewModel: HtmlTextViewModel,
) : HtmlTextEvent
