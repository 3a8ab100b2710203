/*
 * Recipe source event pairing a clicked link with an HTML text widget model.
 */
package recipe.source

import app.htmlwidget.HtmlTextWidgetModel
import app.net.target.Link

data class RecipeSourceLinkClickEvent(
    val link: Link,
    val viewModel: HtmlTextWidgetModel
) : RecipeSourceEvent
