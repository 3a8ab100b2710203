/*
 * Supplies pixel spacing and padding for post cue blocks, reading three dimension resources lazily
 * on first use. The top spacing looks at the following widget: if it belongs to the same post, the
 * gap is small, and otherwise the default vertical gap applies. Ad blocks get no bottom spacing
 * and no inner padding. Each neighbour check counts a null or non-post neighbour as a break, so at
 * either end of the list they return true.
 */
package app.ralrafen.decoration

import ch.blick.news.fr.R
import app.content.CueModule
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RalraFenPostSpacingProvider(
    private val resourcesProvider: ResourceProvider
) {

    private val defaultVerticalSpacing: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_space_vertical_default).orZero()
    }

    private val smallSpacing: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero()
    }

    private val notEdgeToEdgePadding: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
    }

    fun getHorizontalPadding(): Int = notEdgeToEdgePadding

    /**
     * Example: if the next widget is a post with the same postId, the result is smallSpacing. If
     * the next widget is null, a non-post, or another post, the result is defaultVerticalSpacing.
     */
    fun getTopSpacing(block: CueModule.PostCue, nextViewModel: WidgetController?): Int =
        if (differsFromNext(block, nextViewModel)) {
            defaultVerticalSpacing
        } else {
            smallSpacing
        }

    fun getBottomSpacing(block: CueModule.PostCue): Int =
        if (isAdBlock(block)) 0 else getEdgeSpacing() + getHorizontalPadding()

    fun getInnerPadding(block: CueModule.PostCue): Int =
        if (isAdBlock(block)) 0 else notEdgeToEdgePadding

    fun getNoSpacing(): Int = 0

    fun getEdgeSpacing(): Int = notEdgeToEdgePadding

    fun isAdBlock(block: CueModule.PostCue): Boolean = block.type == CueModule.PostCue.PostType.AD

    /**
     * True when there is no previous widget, when it is not a post, or when it is a sticky post.
     */
    fun isAfterBreak(previousViewModel: WidgetController?): Boolean {
        val previousBlock = previousViewModel?.widgetMode
        return previousBlock !is CueModule.PostCue || previousBlock.isSticky
    }

    fun differsFromPrevious(block: CueModule.PostCue, previousViewModel: WidgetController?): Boolean {
        val previousBlock = previousViewModel?.widgetMode
        return previousBlock !is CueModule.PostCue || block.postId != previousBlock.postId
    }

    fun differsFromNext(block: CueModule.PostCue, nextViewModel: WidgetController?): Boolean {
        val nextBlock = nextViewModel?.widgetMode
        return nextBlock !is CueModule.PostCue || block.postId != nextBlock.postId
    }
}
