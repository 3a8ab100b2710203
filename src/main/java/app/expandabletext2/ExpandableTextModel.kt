package app.expandabletext2

import app.content.Module
import app.widget4.WidgetModel

/**
 * A text shown collapsed to a few lines, which the reader can expand; [text] is HTML.
 */
data class ExpandableTextModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val text: String,
) : WidgetModel()
