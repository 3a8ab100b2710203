/*
 * Describes an embedded-content widget: optional HTML code or URL, a minimum height in dp and an
 * SSO flag, alongside the overridden module and subscription fields.
 */
package app.widget.embedded

import app.widget4.WidgetModel
import app.content.Module

import okhttp3.HttpUrl

data class EmbeddedContentModel(
    override val block: Module?,
    val htmlCode: String?,
    val httpUrl: HttpUrl?,
    override val isSubscriptionRequired: Boolean?,
    val minHeightDp: Int?,
    val withSSO: Boolean?
) : WidgetModel()
