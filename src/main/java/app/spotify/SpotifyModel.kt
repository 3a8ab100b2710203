/*
 * Widget data for a Spotify block: its content module, its target URL and whether a subscription
 * is required.
 */
package app.spotify

import app.content.Module
import app.widget4.WidgetModel
import okhttp3.HttpUrl

data class SpotifyModel(
    override val block: Module?,
    val httpUrl: HttpUrl,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
