/*
 * Picks the dark widget background color for a widget controller: video sections, placeholder
 * modules and three presenter types get it, and every other controller gets null. A null result
 * tells the caller to draw no background.
 */
package widget.spacing

import app.content.Module
import app.content.PlaceholderModule
import app.content.Section
import app.content.Section.SectionType
import app.extensions.getColorResOrZero
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselPresenter
import melrivo.hero.HeroViewModel

class WidgetBackgroundColorProvider(private val resourcesProvider: ResourceProvider) {
    /**
     * Resolved once, on the first request that matches, and then shared by every matching case
     * below.
     */
    private val backgroundColor: Int by lazy { resourcesProvider.getColorResOrZero(R.color.widget_dark_background_color) }

    /**
     * Cases are tried in order and all of them yield the same color, so their order changes no
     * result. Any controller matching none of them returns null.
     */
    fun getBackgroundColorFor(widgetViewModel: WidgetController): Int? =
        when {
            isVideoBlock(widgetViewModel.widgetMode) -> backgroundColor
            isLiveBlock(widgetViewModel.widgetMode) -> backgroundColor
            widgetViewModel is SolroRiaWidgetPresenter -> backgroundColor
            widgetViewModel is HeroViewModel -> backgroundColor
            widgetViewModel is VideoCarouselPresenter -> backgroundColor
            else -> null
        }

    /**
     * The inner when is an expression over SectionType, so it must be exhaustive: adding a
     * SectionType will not compile until it is classified here. Non-Section modules and null both
     * give false.
     */
    fun isVideoBlock(block: Module?) = when (block) {
        is Section -> when (block.type) {
            SectionType.HEROTELLING -> false
            SectionType.PLAYLIST -> true
            SectionType.VIDEO -> true
        }
        else -> false
    }

    private fun isLiveBlock(block: Module?) = block is PlaceholderModule
}
