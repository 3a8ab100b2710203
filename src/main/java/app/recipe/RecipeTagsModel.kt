package app.recipe

import app.content.Module
import app.widget4.WidgetModel

/**
 * Tags are kept in the order given; an empty list is allowed.
 */
data class RecipeTagsModel(
    val block: Module?,
    val isSubscriptionRequired: Boolean?,
    val tags: List<String>,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
