/*
 * Computes four spacing values for each feed cue type: top spacing, bottom spacing, top inset and
 * bottom inset. Each public method switches over the CueModule subtypes with no else branch, so a
 * new subtype has to be handled in all four. Empty, end, load-more and top cues get fixed
 * dimension values that are read lazily. Post cues are routed by isSticky: sticky posts go to the
 * BlockSpacing provider and the others to RalraFenPostSpacingProvider.
 */
package app.ralrafen.decoration

import ch.blick.news.fr.R
import app.content.CueModule
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RalraFenSpacingCalculator(
    private val postSpacingProvider: RalraFenPostSpacingProvider,
    private val stickySpacingProvider: BlockSpacing,
    private val resourcesProvider: ResourceProvider
) {

    private val spaceLarge: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_l).orZero()
    }

    private val spaceMedium: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_m).orZero()
    }

    private val spaceExtraSmall: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero()
    }

    private val horizontalPadding: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
    }

    // Medium spacing only when there is no previous widget, otherwise none.
    private fun getLeadingSpacing(previousViewModel: WidgetController?): Int =
        if (previousViewModel == null) spaceMedium else 0

    /**
     * Both terms read the same dimension, so the result is twice it; for example, 16px gives 32px.
     * It is used only as the bottom spacing of empty cues.
     */
    private fun getCombinedPadding(): Int = getHorizontalPaddingOffset() + horizontalPadding

    fun getMediumSpacing(): Int = spaceMedium

    fun getHorizontalPaddingOffset(): Int = horizontalPadding

    fun getExtraSmallSpacing(): Int = spaceExtraSmall

    /**
     * For a sticky post this returns BlockSpacing's getBottomSpacing toward the next widget. For a
     * non-sticky post it returns the post provider's next-based top spacing. Both results feed
     * getTopSpacingFor.
     */
    private fun resolveStickyBlockSpacing(
        block: CueModule.PostCue,
        nextViewModel: WidgetController?
    ): Int =
        if (block.isSticky) {
            stickySpacingProvider.getBottomSpacing(block, nextViewModel)
        } else {
            postSpacingProvider.getTopSpacing(block, nextViewModel)
        }

    /**
     * Sticky posts get BlockSpacing's total horizontal padding. Non-sticky posts get twice the
     * horizontal padding dimension, or 0 for ads.
     */
    private fun resolveStickyBottomSpacing(block: CueModule.PostCue): Int =
        if (block.isSticky) {
            stickySpacingProvider.getTotalHorizontalPadding()
        } else {
            postSpacingProvider.getBottomSpacing(block)
        }

    /**
     * Sticky posts get the same total horizontal padding as their bottom spacing. Non-sticky posts
     * get one horizontal padding, or 0 for ads.
     */
    private fun resolveStickyTopSpacing(block: CueModule.PostCue): Int =
        if (block.isSticky) {
            stickySpacingProvider.getTotalHorizontalPadding()
        } else {
            postSpacingProvider.getInnerPadding(block)
        }

    /**
     * Only sticky posts get a value here, taken from BlockSpacing's top spacing relative to the
     * previous widget. Non-sticky posts always get 0.
     */
    private fun resolveStickyAfterSpacing(block: CueModule.PostCue, previousViewModel: WidgetController?): Int =
        if (block.isSticky) {
            stickySpacingProvider.getTopSpacing(block, previousViewModel)
        } else {
            postSpacingProvider.getNoSpacing()
        }

    /**
     * This takes the next widget, while getBottomInset takes the previous one; callers must pass
     * the matching neighbour.
     */
    fun getTopSpacingFor(block: CueModule, nextViewModel: WidgetController?): Int =
        when (block) {
            is CueModule.EmptyCue -> getMediumSpacing()
            is CueModule.EndCue -> spaceLarge
            is CueModule.LoadMoreCue -> spaceLarge
            is CueModule.PostCue -> resolveStickyBlockSpacing(block, nextViewModel)
            is CueModule.TopCue -> 0
        }

    fun getBottomSpacingFor(block: CueModule): Int =
        when (block) {
            is CueModule.EmptyCue -> getCombinedPadding()
            is CueModule.EndCue -> horizontalPadding
            is CueModule.LoadMoreCue -> horizontalPadding
            is CueModule.PostCue -> resolveStickyBottomSpacing(block)
            is CueModule.TopCue -> 0
        }

    fun getTopInset(block: CueModule): Int =
        when (block) {
            is CueModule.EmptyCue -> horizontalPadding
            is CueModule.EndCue -> horizontalPadding
            is CueModule.LoadMoreCue -> 0
            is CueModule.PostCue -> resolveStickyTopSpacing(block)
            is CueModule.TopCue -> 0
        }

    /**
     * A TopCue gets medium spacing only when it has no previous widget. An EmptyCue always gets
     * medium spacing.
     */
    fun getBottomInset(block: CueModule, previousViewModel: WidgetController?): Int =
        when (block) {
            is CueModule.EmptyCue -> getMediumSpacing()
            is CueModule.EndCue -> getExtraSmallSpacing()
            is CueModule.LoadMoreCue -> 0
            is CueModule.PostCue -> resolveStickyAfterSpacing(block, previousViewModel)
            is CueModule.TopCue -> getLeadingSpacing(previousViewModel)
        }
}
