/*
 * Carries the data a section header widget is built from: a required title, optional
 * call-to-action text and link, border colour and partner logo, and an appearance and type that
 * default to null.
 */
package app.article

import app.content.Module
import app.net.target.Link
import app.widget4.WidgetModel
import okhttp3.HttpUrl
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView

data class SectionHeaderModel(
    val appearance: SectionHeaderView.Appearance? = null,
    override val block: Module?,
    val borderColorHex: String?,
    val ctaText: String?,
    override val isSubscriptionRequired: Boolean?,
    val link: Link?,
    val partnerLogo: Logo?,
    val title: String,
    val type: SectionHeaderView.SectionType? = null,
) : WidgetModel() {

    data class Logo(
        val imageUrl: HttpUrl,
        val link: Link?,
    )
}
