/*
 * Decides where the recommendations carousel sits and how far its close button is inset for each
 * view mode, and bundles both into a RecommendationsView.Layout. Only FULLSCREEN is centered and
 * has a margin.
 */
package player.ui.config

import app.seldato.model.ViewMode
import app.resources.ResourceProvider
import ch.blick.news.seldato.ui.recommendations.RecommendationsView
import ch.blick.news.seldato.ui.recommendations.RecommendationsView.CarouselPosition
import ch.blick.news.fr.R

class RecommendationsLayoutProvider(
    private val resourcesProvider: ResourceProvider,
) {
    /**
     * The when lists every mode with no else, so a new ViewMode must be placed here before this
     * compiles.
     */
    fun getPosition(playerMode: ViewMode): CarouselPosition = when (playerMode) {
        ViewMode.FULLSCREEN -> CarouselPosition.CENTER
        ViewMode.FLOATING,
        ViewMode.INLINE,
        ViewMode.PIP -> CarouselPosition.BOTTOM
    }

    fun getCloseButtonMargin(playerMode: ViewMode) = when (playerMode) {
        // If the provider returns null, the elvis operator falls back to a margin of 0 pixels.
        ViewMode.FULLSCREEN -> resourcesProvider.getDimensionPixels(
            R.dimen.recommendations_close_button_margin_fullscreen
        ) ?: 0

        ViewMode.FLOATING,
        ViewMode.INLINE,
        ViewMode.PIP -> 0
    }

    fun getLayoutConfig(playerMode: ViewMode): RecommendationsView.Layout {
        return RecommendationsView.Layout(
            getPosition(playerMode),
            getCloseButtonMargin(playerMode)
        )
    }

    companion object RecommendationsCompanion
}
