/*
 * Draws the vertical timeline line beside a post cue and, when the post differs from the previous
 * item and is not an ad, a dot on that line. draw first computes the line rectangle from the
 * spacing rules and fills it. It then asks the spacing provider whether the dot is needed. The
 * dot's x is taken from the line rectangle, so the rectangle must be updated before the dot. Both
 * rectangles and the Paint are reused across calls rather than allocated on each draw.
 */
package app.ralrafen.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import ch.blick.news.fr.R
import app.content.CueModule
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RalraFenPostForegroundDrawer(
    private val ralraFenPostSpacingProvider: RalraFenPostSpacingProvider,
    private val resourcesProvider: ResourceProvider
) {
    private val borderWidth by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_post_border_width).orZero()
    }
    private val dotRadius by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_post_border_dot_radius).orZero()
    }
    private val dotCenterMarginTop by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_post_border_dot_center_margin_top)
            .orZero()
    }

    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    /**
     * Overwritten on each draw; updateDotRect reads its horizontal center.
     */
    private val borderRect by lazy {
        RectF()
    }

    private val dotRect by lazy {
        RectF()
    }

    fun draw(
        block: CueModule.PostCue,
        canvas: Canvas,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        view: View
    ) {
        paint.color = block.borderColor
        updateDrawRect(block, nextViewModel, previousViewModel, view)
        canvas.drawRect(borderRect, paint)
        val differsFromPrevious = ralraFenPostSpacingProvider.differsFromPrevious(block, previousViewModel)
        val isAdBlock = ralraFenPostSpacingProvider.isAdBlock(block)
        if (differsFromPrevious && !isAdBlock) {
            updateDotRect(borderRect, view)
            canvas.drawOval(dotRect, paint)
        }
    }

    /**
     * The line runs from the computed top down past the view's bottom by the spacing toward the
     * next item, and is borderWidth wide.
     */
    private fun updateDrawRect(
        block: CueModule.PostCue,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        view: View
    ) {
        val topSpacing = ralraFenPostSpacingProvider.getTopSpacing(block, nextViewModel)
        val bottom = view.bottom + topSpacing
        val left = computeLeft(block, view)
        val right = left + borderWidth
        val top = computeTop(block, previousViewModel, view)
        borderRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * Ad posts use the edge spacing as an absolute x, not as an offset from the view.
     */
    private fun computeLeft(block: CueModule.PostCue, view: View) =
        if (ralraFenPostSpacingProvider.isAdBlock(block)) {
            ralraFenPostSpacingProvider.getEdgeSpacing()
        } else {
            view.left - ralraFenPostSpacingProvider.getHorizontalPadding()
        }

    private fun computeTop(
        block: CueModule.PostCue,
        previousViewModel: WidgetController?,
        view: View
    ): Int {
        // For an ad, the line starts at the view's bottom, so only the gap below the ad gets a
        // segment.
        return if (ralraFenPostSpacingProvider.isAdBlock(block)) {
            view.bottom
        } else {
            val top = view.top - ralraFenPostSpacingProvider.getNoSpacing()
            // After a break, the line starts at the dot's center height instead of at the view's
            // top.
            if (ralraFenPostSpacingProvider.isAfterBreak(previousViewModel)) {
                top + dotCenterMarginTop
            } else {
                top
            }
        }
    }

    /**
     * Circle centered on the line's x and dotCenterMarginTop below the view's top. Example: line x
     * 84 to 88, radius 6, view.top 200 and margin 20 give 80..92 by 214..226.
     */
    private fun updateDotRect(borderRect: RectF, view: View) {
        val centerX = borderRect.centerX()
        val centerY = (view.top + dotCenterMarginTop).toFloat()
        dotRect.set(
            centerX - dotRadius,
            centerY - dotRadius,
            centerX + dotRadius,
            centerY + dotRadius
        )
    }
}
