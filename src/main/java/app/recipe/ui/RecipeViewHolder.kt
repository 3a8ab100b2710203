/*
 * Binds a recipe widget. bind casts the controller to RecipeViewModel and reads its lazily built
 * layout. It then fills four fixed label/value rows, hiding each row whose info is not visible.
 * Finally it appends one inflated view per ingredient to the second row, with dividers between
 * them. Ingredient views are added on every bind, so onRecycled has to clear the second row before
 * the holder is reused; otherwise the previous recipe's ingredients would stay above the new ones.
 */
package app.recipe.ui

import android.view.LayoutInflater
import android.view.View
import app.databinding.RecipeIngredientBinding
import app.databinding.RecipeIngredientsBinding
import app.extensions.getStringSafe
import app.ui.util.setHtmlText
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class RecipeViewHolder(private val binding: RecipeIngredientsBinding) : WidgetViewHolder(binding.root) {

    /**
     * Set on every bind; because it is lateinit, reading it before the first bind throws.
     */
    override lateinit var viewModel: RecipeViewModel

    data class Layout(
        val cookTime: RecipeInfo,
        val nutrition: RecipeInfo,
        val portions: RecipeInfo,
        val prepTime: RecipeInfo,
        val recipeIngredients: List<RecipeIngredient>,
    ) {

        data class RecipeInfo(
            val isVisible: Boolean,
            val titleResId: Int,
            val value: String,
        )

        data class RecipeIngredient(
            val amount: String,
            val name: String,
        )

    }

    /**
     * For three ingredients this adds ingredient, divider, ingredient, divider, ingredient, which
     * is five children; an empty list adds nothing.
     */
    private fun bindIngredients(recipeIngredientLayouts: List<Layout.RecipeIngredient>) {
        recipeIngredientLayouts.map {
            createIngredientView(it)
        }.forEachIndexed { index, recipeIngredientView ->
            binding.secondRow.addView(recipeIngredientView)
            // A divider goes between ingredients, not after the last one
            if (index != recipeIngredientLayouts.lastIndex) {
                val divider = IngredientDividerView(binding.root.context, null)
                binding.secondRow.addView(divider)
            }
        }
    }

    private fun createIngredientView(recipeIngredientLayout: Layout.RecipeIngredient): View {
        // The view is inflated against the second row so it gets matching layout params, but it is
        // not attached here, because bindIngredients does the adding.
        val binding = RecipeIngredientBinding.inflate(LayoutInflater.from(context), binding.secondRow, false)
        binding.ingredientNameText.text = recipeIngredientLayout.name
        // The amount goes through setHtmlText, while the name is set as plain text.
        binding.ingredientAmountText.setHtmlText(recipeIngredientLayout.amount, null, null)
        return binding.root
    }

    private val context get() = binding.root.context

    private fun bindCookTime(cookTime: Layout.RecipeInfo) {
        binding.firstRow.visibility = if (cookTime.isVisible) View.VISIBLE else View.GONE
        binding.firstLabel.text = context.getStringSafe(cookTime.titleResId)
        binding.firstValue.text = cookTime.value
    }

    private fun bindNutrition(nutrition: Layout.RecipeInfo) {
        binding.thirdRow.visibility = if (nutrition.isVisible) View.VISIBLE else View.GONE
        binding.thirdLabel.text = context.getStringSafe(nutrition.titleResId)
        binding.thirdValue.text = nutrition.value
    }

    private fun bindPortions(portions: Layout.RecipeInfo) {
        binding.fourthRow.visibility = if (portions.isVisible) View.VISIBLE else View.GONE
        binding.fourthLabel.text = context.getStringSafe(portions.titleResId)
        binding.fourthValue.text = portions.value
    }

    private fun bindPrepTime(prepTime: Layout.RecipeInfo) {
        binding.fifthRow.visibility = if (prepTime.isVisible) View.VISIBLE else View.GONE
        binding.fifthLabel.text = context.getStringSafe(prepTime.titleResId)
        binding.fifthValue.text = prepTime.value
    }

    /**
     * Clears only the ingredient views and dividers; the four info rows are simply overwritten by
     * the next bind.
     */
    override fun onRecycled() {
        binding.secondRow.removeAllViews()
    }

    override fun bind(viewModel: WidgetController) {
        // The cast throws ClassCastException if any other controller type is passed.
        this.viewModel = viewModel as RecipeViewModel
        val layout = this.viewModel.layout
        bindPortions(layout.portions)
        bindNutrition(layout.nutrition)
        bindPrepTime(layout.prepTime)
        bindCookTime(layout.cookTime)
        bindIngredients(layout.recipeIngredients)
    }

}
