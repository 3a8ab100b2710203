/*
 * Turns a BulletPointsModel into the holder's Layout. Each HTML string is flattened to plain text
 * and paired with the icon color, icon radius and text indent, all read from resources. Every item
 * except the last also gets a bottom margin, which is zero for the last item. The layout is built
 * on first access and then cached.
 */
package bulletpoints2

import androidx.annotation.ColorInt
import androidx.annotation.Px
import app.bulletpoints.BulletPointsModel
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.format2.HtmlTextFormatter
import app.resources.ResourceProvider
import app.widget4.WidgetController
import bulletpoints2.BulletPointsViewHolder.Layout
import ch.blick.news.fr.R

class BulletPointsViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: BulletPointsModel,
    private val resourcesProvider: ResourceProvider,
) : WidgetController {

    val layout: Layout by
    lazy { createLayout() }

    @get:Px
    private val marginBetweenItems: Int by lazy {
        // Cached after the first read, unlike the color, radius and indent getters, which query
        // resources on every call.
        resourcesProvider.getDimensionPixels(R.dimen.bullet_points_margin_between_items).orZero()
    }

    private fun createLayout() = Layout(
        bulletPoints = createBulletPoints(model),
    )

    /**
     * For three points the indices are 0, 1 and 2, and only index 2 gets isLast, so the margins
     * are m, m, 0. An empty list gives an empty layout.
     */
    fun createBulletPoints(model: BulletPointsModel) = model.bulletPoints.mapIndexed { index, bulletPoint ->
        createBulletPoint(
            isLast = isLastIndex(index, model.bulletPoints.size),
            text = formatText(bulletPoint),
        )
    }

    fun formatText(bulletPoint: String) = htmlTextFormatter.toPlainText(content = bulletPoint)

    fun isLastIndex(index: Int, size: Int) = index == size - 1

    private fun createBulletPoint(
        isLast: Boolean,
        text: String,
    ) = Layout.BulletPoint(
        iconColor = iconColor,
        iconRadiusPx = iconRadiusPx,
        marginBottomPx = getMarginBottomPx(isLast = isLast),
        text = text,
        textMarginStartPx = textMarginStartPx,
    )

    @get:ColorInt
    val iconColor: Int
        get() = resourcesProvider.getColorResOrZero(colorResId = R.color.bullet_points_icon_color)

    @get:Px
    val iconRadiusPx: Int
        get() = resourcesProvider.getDimensionPixels(R.dimen.bullet_points_icon_radius).orZero()

    /**
     * Zero on the last row keeps trailing space out of the list's bottom edge.
     */
    @Px
    fun getMarginBottomPx(isLast: Boolean) = if (isLast) 0 else marginBetweenItems

    @get:Px
    val textMarginStartPx: Int
        get() = resourcesProvider.getDimensionPixels(R.dimen.bullet_points_text_margin_start).orZero()

    companion object
}
