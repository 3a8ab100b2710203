/*
 * Holds a video carousel widget's data and gives it value semantics. Two instances are equal when
 * all six constructor properties match, and hashCode and toString are built from the same fields.
 */
package ui.carousel

import app.article.SectionHeaderModel
import app.content.Module
import app.widget4.WidgetModel

class VideoCarouselModel(
    override val block: Module?,
    val borderColorHex: String?,
    override val isSubscriptionRequired: Boolean?,
    val items: List<WidgetModel>,
    val sectionHeaderLogo: SectionHeaderModel.Logo?,
    val title: String?
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCarouselModel) return false

        if (block != other.block) return false
        if (borderColorHex != other.borderColorHex) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        // items uses List equality, so element order and each WidgetModel's own equals decide the
        // result.
        if (items != other.items) return false
        if (sectionHeaderLogo != other.sectionHeaderLogo) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 and each step multiplies by 31, so field order matters. With every
        // nullable field null and an empty items list (hash 1), the result is 1*31*31 = 961.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (borderColorHex?.hashCode() ?: 0)
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (sectionHeaderLogo?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoCarouselModel(block=$block, borderColorHex=$borderColorHex, isSubscriptionRequired=$isSubscriptionRequired, items=$items, sectionHeaderLogo=$sectionHeaderLogo, title=$title)"
    }
}
