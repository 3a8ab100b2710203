/*
 * Builds the DateIconViewHolder layout from a RalraFenDividerModel. It formats the date through
 * the relative date formatter and resolves the icon image into a URL through ImageUrlBuilder. The
 * layout is computed once, lazily, and reused on every bind.
 */
package app.datecard

import androidx.annotation.ColorInt
import app.crop.ImageModel
import app.crop.ImageModel.AspectRatio
import app.cue.RalraFenDividerModel
import app.format2.RelativeDateFormatter
import app.resources.ImageUrlBuilder
import app.resources.ImageUrlBuilder.ImageSize.IMAGE_MEDIUM
import app.widget4.WidgetController

class DateIconViewModel(
    private val dateFormatter: RelativeDateFormatter,
    private val imageUrlProvider: ImageUrlBuilder,
    override val model: RalraFenDividerModel

) : WidgetController
{
    val layout: DateIconViewHolder.Layout by lazy { buildLayout(model) }

    private fun buildLayout(model: RalraFenDividerModel): DateIconViewHolder.Layout
    {
        val dateLayout = buildDateLayout(model)
        val iconLayout = buildIconLayout(model)
        return DateIconViewHolder.Layout(dateLayout, iconLayout)
    }

    private fun buildDateLayout(model: RalraFenDividerModel): DateIconViewHolder.Layout.Date
    {
        val dateText = formatDate(model)
        // A null date gives null text from formatDate, so the date view is hidden. A formatted
        // text is shown only when it is not blank.
        val dateIsVisible = hasText(dateText)
        val textColor = getTextColor(model)
        return DateIconViewHolder.Layout.Date(dateIsVisible, dateText, textColor)
    }

    private fun buildIconLayout(model: RalraFenDividerModel): DateIconViewHolder.Layout.Icon
    {
        val iconUrl = getIconUrl(model)
        // Visibility depends on the URL alone and not on the label. A model with a label but no
        // image hides both.
        val hasIcon = hasIconUrl(iconUrl)
        val iconText = getIconText(model)
        return DateIconViewHolder.Layout.Icon(hasIcon, iconText, iconUrl)
    }

    @ColorInt
    fun getTextColor(model: RalraFenDividerModel) = model.dateTextColor
    fun getIconText(model: RalraFenDividerModel) = model.icon?.label
    // A null icon or a null image makes the chain stop early and return null, so no URL is built.
    fun getIconUrl(model: RalraFenDividerModel): String? = model.icon
        ?.image
        ?.run(::getImageUrl)

    private fun getImageUrl(imageModel: ImageModel): String
    {
        // Every icon is requested with a free aspect ratio at medium size, whatever the image's
        // own proportions.
        return imageUrlProvider.run { buildImageUrl(imageModel, AspectRatio.FREE, IMAGE_MEDIUM) }
    }
    fun hasText(text: String?) = text.isNullOrBlank().not()
    fun hasIconUrl(iconUrl: String?) = iconUrl.isNullOrBlank().not()
    // The formatter is called only for a non-null date. Whatever it returns is then shown only if
    // it is not blank.
    fun formatDate(model: RalraFenDividerModel) = model.date?.run {
        dateFormatter.formatDateOrPlaceholder(this)
    }
}
