/*
 * Binds a title controller to its item view: the layout decides whether the number view is shown,
 * the number gets a styling span over its whole length, and the title text is set.
 */
package galvevia.view

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import androidx.core.view.isVisible
import app.databinding.AbstractGalveviaItemBinding
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.widgets.widgets.listicletitle.span.GalveviaTitleNumberSpan

class GalveviaTitleViewHolder constructor(
    private val binding: AbstractGalveviaItemBinding
) : WidgetViewHolder(
    binding.root
) {
    override lateinit var viewModel: GalveviaTitleItem

    /**
     * Throws ClassCastException if given any controller other than GalveviaTitleItem.
     */
    override fun bind(viewModel: WidgetController) {
        this.viewModel = viewModel as GalveviaTitleItem
        setLayout(this.viewModel.layout)
    }

    private fun setLayout(layout: Layout) {
        setNumberLayout(layout)
        bindTitle(layout)
    }

    private fun setNumberLayout(layout: Layout) {
        val numberText = binding.numberText
        numberText.isVisible = layout.isNumberVisible
        // When the number is hidden, only visibility changes and the previous text stays in the
        // view.
        if (layout.isNumberVisible) {
            // A null number sets the text to null.
            numberText.text = layout.number?.let(this::buildNumberSpan)
        }
    }

    private fun bindTitle(layout: Layout) {
        binding.titleText.text = layout.text
    }

    private fun buildNumberSpan(numberText: String): Spannable {
        return SpannableString(numberText).apply {
            // The span covers the whole string, so "12" gets it over indices 0 to 2, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at either edge.
            setSpan(
                GalveviaTitleNumberSpan(binding.root.context),
                0,
                numberText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Display state for one title item, computed by GalveviaTitleItem.
     */
    data class Layout(
        val isNumberVisible: Boolean,
        val number: String?,
        val text: String
    )
}
