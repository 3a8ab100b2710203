/*
 * Renders one recipe step label by joining the view model's step name and total-count suffix into
 * a single text, with the suffix styled by its own text appearance span.
 */
package app.recipestep

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import ch.blick.news.fr.R
import app.databinding.RecipeStepNameBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class RecipeStepView(private val binding: RecipeStepNameBinding) :
    WidgetViewHolder(binding.root) {

    override lateinit var viewModel: RecipeStepViewModel

    override fun bind(viewModel: WidgetController) {
        // The cast throws if this holder is bound to any other controller type.
        this.viewModel = viewModel as RecipeStepViewModel

        showStepLabel(this.viewModel.layout)
    }

    private fun showStepLabel(layout: Layout) {
        binding.textView.text = buildStepLabel(layout)
    }

    private fun buildStepLabel(layout: Layout): SpannableString {
        return SpannableString(layout.stepName + layout.totalCountSuffix).apply {
            // The span covers only the suffix. For example, a 6-character name plus "/5" gives a
            // span from 6 to 8, which is the end of the text.
            setSpan(
                TextAppearanceSpan(
                    binding.root.context,
                    R.style.RecipeStepNameTextStyle_TotalCountSpan
                ),
                layout.stepName.length,
                layout.stepName.length + layout.totalCountSuffix.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    data class Layout(
        val stepName: String,
        val totalCountSuffix: String,
    )
}
