/*
 * Chooses the live accent color for a page: sport articles get their own color resource, and every
 * other page, including null metadata, gets the default one.
 */
package app.ads2

import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import ch.blick.news.fr.R
import ch.blick.news.news.data.page.Metadata
import app.ui.extensions.isSportArticle

class AdColorProvider(private val resourcesProvider: ResourceProvider) {

    /**
     * Looks up the chosen resource id through the resource provider.
     */
    fun getAccentColor(metadata: Metadata?): Int = resourcesProvider.getColorResOrZero(getAccentColorResId(metadata))

    fun getAccentColorResId(metadata: Metadata?): Int {
        return when {
            metadata?.isSportArticle() == true -> R.color.cue_live_sport_accent_color
            else -> R.color.cue_live_default_accent_color
        }
    }
}
