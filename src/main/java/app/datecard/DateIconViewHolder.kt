/*
 * Shows a date in a given colour, and an icon image with a label, on one widget row. bind casts
 * the controller to DateIconViewModel and applies its lazily built layout. The icon image and the
 * label share one visibility flag, so the label appears or hides together with the image.
 */
package app.datecard

import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.databinding.RalraFenDividerBindingBase
import app.extensions.loadImage
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder

class DateIconViewHolder(private val binding: RalraFenDividerBindingBase) : WidgetViewHolder(binding.root)
{
    override lateinit var viewModel: DateIconViewModel

    data class Layout(val date: Date, val icon: Icon)
    {
        data class Date(val isVisible: Boolean, val text: String?, @ColorInt val textColor: Int)

        data class Icon(
            val isVisible: Boolean,
            val text: String?,
            val url: String?
        )
    }

    private fun bindLayout(layout: Layout)
    {
        bindDateLayout(layout.date)
        bindIconLayout(layout.icon)
    }

    private fun bindDateLayout(layout: Layout.Date)
    {
        with(binding.dateTextView) {
            isVisible = layout.isVisible
            text = layout.text
            // Takes a resolved ARGB colour value, which is why Layout.Date marks textColor with
            // @ColorInt, not a colour resource id.
            setTextColor(layout.textColor)
        }
    }

    private fun bindIconLayout(layout: Layout.Icon)
    {
        with(binding.iconImageView) {
            isVisible = layout.isVisible
            // The image is loaded even when the view is hidden. For a hidden icon the URL is null
            // or blank.
            loadImage(url = layout.url)
        }
        binding.iconLabelTextView.run {
            // This uses the icon's visibility, which depends only on the URL. A label with no icon
            // URL stays hidden.
            isVisible = layout.isVisible
            text = layout.text
        }
    }

    override fun bind(viewModel: WidgetController)
    {
        this.viewModel = viewModel as DateIconViewModel
        // This reads the parameter, which the cast above has smart-cast to DateIconViewModel, so
        // the result is the same as reading the stored field.
        bindLayout(viewModel.layout)
    }

    fun getPresenter() = viewModel
}
