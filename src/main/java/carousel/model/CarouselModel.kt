/*
 * Carousel widget model that holds its child widget models plus optional border color, link,
 * header logo and title; only items is non-null.
 */
package carousel.model

import app.article.SectionHeaderModel
import app.content.Module
import app.net.target.Link
import app.widget4.WidgetModel

data class CarouselModel(
    override val block: Module?,

    val borderColorHex: String?,

    override val isSubscriptionRequired: Boolean?,

    val items: List<WidgetModel>,

    val link: Link?,

    val sectionHeaderLogo: SectionHeaderModel.Logo?,

    val title: String?

) : WidgetModel()
