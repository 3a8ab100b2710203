package app.recipestep

import app.content.Module
import app.widget4.WidgetModel

/**
 * One step of a recipe card: its zero-based position among the card's steps and how many steps
 * the card has in all.
 */
data class RecipeStepModel(
    override val block: Module?,
    val position: Int,
    override val isSubscriptionRequired: Boolean?,
    val stepsCountInThisRecipeCard: Int,
) : WidgetModel()
