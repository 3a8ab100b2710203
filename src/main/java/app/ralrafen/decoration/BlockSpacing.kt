package app.ralrafen.decoration

import app.content.CueModule.PostCue
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R

class BlockSpacing(
    private val resourcesProvider: ResourceProvider,
) {

    /**
     * Resolved once on first use; a missing dimension falls back to zero.
     */
    private val verticalSpace by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_space_vertical_default).orZero()
    }

    private val smallSpace by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero()
    }

    private val horizontalPadding by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
    }

    fun positionOf(
        block: PostCue,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
    ) = when {
        isFirstInGroup(block, previousViewModel) -> BlockPosition.FIRST
        isLastInGroup(block, nextViewModel) -> BlockPosition.LAST
        else -> BlockPosition.MIDDLE
    }

    fun getEdgePadding() = horizontalPadding

    fun getGap() = smallSpace

    /**
     * Returns the bottom spacing of the current block based on the given next block.
     */
    fun getBottomSpacing(currentBlock: PostCue, nextViewModel: WidgetController?): Int {
        return when {
            // The last block of a post gets the default vertical space plus the small gap,
            // separating it from whatever follows.
            isLastInGroup(currentBlock, nextViewModel) -> verticalSpace + getGap()
            else -> smallSpace
        }
    }

    /**
     * Edge padding is counted twice, once for each side, since getEdgePadding returns
     * horizontalPadding.
     */
    fun getTotalHorizontalPadding() = getEdgePadding() + horizontalPadding

    /**
     * Returns the top spacing of the current block based on the given previous block.
     */
    fun getTopSpacing(currentBlock: PostCue, previousViewModel: WidgetController?): Int {
        return when {
            // Only the first block of a post gets a top gap; later blocks rely on the previous
            // block's bottom spacing.
            isFirstInGroup(currentBlock, previousViewModel) -> getGap()
            else -> 0
        }
    }

    /**
     * A block is the first in a group if its in the first position,
     * the previous block is not a post block or it belongs to a different post.
     */
    fun isFirstInGroup(currentBlock: PostCue, previousViewModel: WidgetController?): Boolean {
        // A null neighbour, or one whose widgetMode is not a PostCue, starts a new group.
        val previousBlock = previousViewModel?.widgetMode
        return previousBlock !is PostCue ||
                currentBlock.postId != previousBlock.postId
    }

    /**
     * A block is the last in a group if its in the last position,
     * the next block is not a post block or it belongs to a different post.
     */
    fun isLastInGroup(currentBlock: PostCue, nextViewModel: WidgetController?): Boolean {
        val nextBlock = nextViewModel?.widgetMode
        return nextBlock !is PostCue || currentBlock.postId != nextBlock.postId
    }
}
