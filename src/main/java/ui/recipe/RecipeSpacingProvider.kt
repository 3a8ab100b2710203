/*
 * Decides where a recipe block sits within a run of adjacent widgets that share its module id, and
 * supplies the pixel spacings used to size its border. Three dimension resources are read lazily,
 * once per instance. The position comes from comparing block.id with the widgetMode of the
 * previous and next controllers.
 */
package ui.recipe

import app.content.IdentifiedModule
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import app.recipestep.RecipeStepView
import ch.blick.news.fr.R

class RecipeSpacingProvider(
    private val resourcesProvider: ResourceProvider,
) {

    private val verticalSpacing: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_space_vertical_default).orZero()
    }
    private val extraSmallSpacing: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero()
    }
    private val horizontalPadding: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal)
            .orZero()
    }

    enum class RecipePosition {
        FIRST,
        LAST,
        MIDDLE,
    }

    fun getPosition(
        block: IdentifiedModule,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
    ): RecipePosition {
        // FIRST takes precedence, so a lone block with no same-module neighbors is FIRST.
        return if (isFirst(block, previousViewModel)) {
            RecipePosition.FIRST
        } else if (isLast(block, nextViewModel)) {
            RecipePosition.LAST
        } else RecipePosition.MIDDLE
    }

    fun getDefaultSpacing(): Int {
        return verticalSpacing
    }

    fun getLeadingSpacing(block: IdentifiedModule, previousViewModel: WidgetController?): Int {
        return when (block) {
            is IdentifiedModule.IngredientsModule -> {
                // The first ingredients block gets no leading spacing; later ingredients blocks
                // and every steps block get horizontalPadding.
                if (isFirst(block, previousViewModel)) 0 else horizontalPadding
            }

            is IdentifiedModule.StepsModule -> horizontalPadding
        }
    }

    fun getTopSpacing(block: IdentifiedModule): Int {
        return when (block) {
            is IdentifiedModule.IngredientsModule -> 0
            is IdentifiedModule.StepsModule -> verticalSpacing
        }
    }

    fun getBottomSpacing(
        block: IdentifiedModule,
        nextViewModel: WidgetController?,
        widgetView: WidgetViewHolder,
    ): Int {
        return when {
            // The isLast check runs first, so a last RecipeStepView gets twice verticalSpacing
            // instead of extraSmallSpacing.
            isLast(block, nextViewModel) -> getDefaultSpacing() + verticalSpacing
            widgetView is RecipeStepView -> extraSmallSpacing
            else -> verticalSpacing
        }
    }

    fun getLeadingOffset(
        block: IdentifiedModule,
        previousViewModel: WidgetController?,
    ): Int {
        // Example: a steps block gets twice horizontalPadding, and a first ingredients block gets
        // horizontalPadding alone.
        return getLeadingSpacing(block, previousViewModel) + horizontalPadding
    }

    fun getTopInset(block: IdentifiedModule, previousViewModel: WidgetController?): Int {
        // Only the opening block of a group gets top spacing: a first StepsModule gets
        // verticalSpacing, and any later block gets 0.
        return if (isFirst(block, previousViewModel)) getTopSpacing(block) else 0
    }

    // A block starts a new group when the previous widget does not belong to the same module.
    fun isFirst(block: IdentifiedModule, previousViewModel: WidgetController?): Boolean {
        val previousModule = previousViewModel?.widgetMode
        // A null previousViewModel gives a null previousModule, which fails the is-check, so the
        // block counts as first.
        return previousModule !is IdentifiedModule || block.id != previousModule.id
    }

    // A block ends its group when the next widget does not belong to the same module.
    fun isLast(block: IdentifiedModule, nextViewModel: WidgetController?): Boolean {
        val nextModule = nextViewModel?.widgetMode
        return nextModule !is IdentifiedModule || block.id != nextModule.id
    }
}
