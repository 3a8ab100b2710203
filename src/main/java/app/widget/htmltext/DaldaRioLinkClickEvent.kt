/*
 * Event raised with a clicked link and its HTML text widget model.
 */
package app.widget.htmltext

import app.net.target.Link
import app.htmlwidget.HtmlTextWidgetModel

data class DaldaRioLinkClickEvent(
    val link: Link,
    private val viewModel: HtmlTextWidgetModel,
) : HtmlTextEvent
