package app.headline

import app.content.DateModel
import app.datetime.DateModelConverter
import app.format2.RelativeDateFormatter
import app.headline3.MelriVoModel
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R

/**
 * Builds the lead headline's layout from its model: blank texts are hidden, and the dates are
 * written with the same patterns as the timestamps widget.
 */
class HeaderViewModel(
    private val dateFormatter: RelativeDateFormatter,
    private val dateModelMapper: DateModelConverter,
    override val model: MelriVoModel,
    private val resourcesProvider: ResourceProvider,
) : WidgetController {

    /**
     * Computed once on first access; later changes to the model are not reflected.
     */
    val layout: HeaderViewHolder.Layout by lazy { createLayout(model) }

    fun createLayout(model: MelriVoModel): HeaderViewHolder.Layout =
        HeaderViewHolder.Layout(
            catchword = textLayout(model.catchword),
            title = textLayout(model.title),
            lead = textLayout(model.lead),
            publishedAt = textLayout(formatDate(model.publishedAt, R.string.timestamps_published_at_pattern)),
            updatedAt = textLayout(formatDate(model.updatedAt, R.string.timestamps_updated_at_pattern)),
        )

    private fun textLayout(text: String?) = HeaderViewHolder.Layout.Text(!text.isNullOrBlank(), text)

    /**
     * Null when the date is missing or cannot be parsed, which hides its line.
     */
    private fun formatDate(dateModel: DateModel?, patternRes: Int): String? =
        dateModel
            ?.let { dateModelMapper.parseModel(it) }
            ?.let { date -> resourcesProvider.getString(patternRes, dateFormatter.formatDateOrPlaceholder(date).orEmpty()) }
}
