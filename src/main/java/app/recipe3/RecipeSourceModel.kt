package app.recipe3

import app.content.Module
import app.widget4.WidgetModel

/**
 * Widget model whose content is a single HTML string.
 */
data class RecipeSourceModel(
    val block: Module?,
    val htmlText: String,
    val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
