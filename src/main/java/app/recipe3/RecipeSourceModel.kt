/*
 * Widget model carrying an optional module, HTML text and a subscription flag.
 */
package app.recipe3

import app.content.Module
import app.widget4.WidgetModel

data class RecipeSourceModel(
    override val block: Module?,
    val htmlText: String,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
