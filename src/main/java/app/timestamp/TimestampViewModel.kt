/*
 * Turns a TimestampsModel into display text for the published and updated lines. Each date string
 * is parsed by DateModelConverter, formatted by RelativeDateFormatter and inserted into a string
 * resource pattern. The texts and their visibility flags are gathered into a Layout, built lazily
 * once when TimestampViewHolder first reads it.
 */
package app.timestamp

import app.datetime.DateModelConverter
import app.format2.RelativeDateFormatter
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R
import ui.models.TimestampsModel
import java.util.Date

class TimestampViewModel(
    private val dateFormatter: RelativeDateFormatter,
    private val dateModelMapper: DateModelConverter,
    override val model: TimestampsModel,
    private val resourcesProvider: ResourceProvider
) : WidgetController {

    val layout: TimestampViewHolder.Layout by lazy { createLayout(model) }

    fun createLayout(model: TimestampsModel): TimestampViewHolder.Layout {
        val publishedAtText = formatPublishedAt(model)
        val updatedAtText = formatUpdatedAt(model)
        val publishedAtVisible = isPublishedAtPresent(publishedAtText)
        val isUpdatedAtVisible = isUpdatedAtPresent(updatedAtText)

        return TimestampViewHolder.Layout(publishedAtVisible, isUpdatedAtVisible, publishedAtText, updatedAtText)
    }

    /**
     * Returns null, which hides the line, when publishedAt is absent or the converter cannot parse
     * it.
     */
    fun formatPublishedAt(model: TimestampsModel): String? {
        return model.publishedAt?.let {
            dateModelMapper.parseModel(it)?.let { date ->
                formatDate(date, R.string.timestamps_published_at_pattern)
            }
        }
    }

    fun formatUpdatedAt(model: TimestampsModel): String? {
        return model.updatedAt?.let {
            dateModelMapper.parseModel(it)?.let { date ->
                formatDate(date, R.string.timestamps_updated_at_pattern)
            }
        }
    }

    /**
     * A line is visible only when its text is non-null and not blank, so text made only of
     * whitespace counts as absent.
     */
    fun isPublishedAtPresent(publishedAtText: String?) = !publishedAtText.isNullOrBlank()
    fun isUpdatedAtPresent(updatedAtText: String?) = !updatedAtText.isNullOrBlank()

    private fun formatDate(date: Date, patternRes: Int): String {
        // A null formatter result becomes an empty argument for the pattern.
        val formattedDate = dateFormatter.formatDateOrPlaceholder(date).orEmpty()

        return resourcesProvider.getString(patternRes, formattedDate)
    }
}
