package htmlbody

import app.content.Module
import app.widget4.WidgetModel

/**
 * A widget that shows a block of HTML body text as is (the piano container's body); [body] is the
 * markup the body holder renders.
 */
data class HtmlBodyModel(
    override val block: Module?,
    val body: String,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
