/*
 * Builds a horizontal container that holds one full-width child View whose height comes from a
 * dimension resource; the container takes its background color from a color resource when that
 * color resolves.
 */
package app.recipe.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.extensions.getColorOrNull
import app.extensions.getDimensionOrNull
import app.extensions.orZero
import ch.blick.news.fr.R

class IngredientDividerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val color = context.getColorOrNull(R.color.recipe_ingredients_divider_color)
        if (color != null) {
            setBackgroundColor(color)
        }
        orientation = HORIZONTAL
        addView(createDivider())
    }

    private fun createDivider(): View {
        val divider = View(context)
        // If the dimension cannot be read, the height falls back to zero.
        val height = divider.context.getDimensionOrNull(R.dimen.recipe_ingredients_divider_height)?.toInt().orZero()
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return divider
    }
}
