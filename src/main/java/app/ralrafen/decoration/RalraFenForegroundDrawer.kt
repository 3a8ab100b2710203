/*
 * Draws a foreground decoration for each feed cue, choosing the shape by cue type. Post cues go to
 * the sticky or the regular post drawer depending on isSticky. Empty, end and load-more cues get a
 * vertical bar with a dot, a top line, or a left-edge line drawn here, and top cues draw nothing.
 * Those three local shapes share one fill Paint, and the border width and dot radius are read from
 * dimension resources on first use.
 */
package app.ralrafen.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import ch.blick.news.fr.R
import app.content.CueModule
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RalraFenForegroundDrawer(
    private val ralraFenPostForegroundDrawer: RalraFenPostForegroundDrawer,
    private val ralraFenSpacingProvider: RalraFenSpacingCalculator,
    private val ralraFenStickyPostForegroundDrawer: RalraFenStickyPostDecoration,
    private val resourcesProvider: ResourceProvider
) {
    /**
     * Read once on first access; the same width sets the vertical bar's width in drawPostBorder
     * and the thickness of the top and left lines.
     */
    private val borderWidth by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_post_border_width).orZero()
    }
    private val dotRadius by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_post_border_dot_radius).orZero()
    }

    /**
     * Shared by every local shape, so each helper sets the cue's color before drawing and no color
     * carries over from the previous cue.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    fun draw(
        block: CueModule,
        canvas: Canvas,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        view: View
    ) {
        when (block) {
            is CueModule.PostCue ->
                if (block.isSticky) {
                    ralraFenStickyPostForegroundDrawer.drawDecoration(
                        block,
                        canvas,
                        nextViewModel,
                        previousViewModel,
                        view
                    )
                } else {
                    ralraFenPostForegroundDrawer.draw(
                        block,
                        canvas,
                        nextViewModel,
                        previousViewModel,
                        view
                    )
                }
            is CueModule.EmptyCue -> drawPostBorder(canvas, block.borderColor, view)
            is CueModule.EndCue -> drawTopBorder(canvas, block.borderColor, view)
            is CueModule.LoadMoreCue -> drawLeftBorder(canvas, block.borderColor, view)
            is CueModule.TopCue -> Unit
        }
    }

    /**
     * Vertical bar to the left of the view, reaching medium spacing above and below it, with a
     * circle centered on the bar whose top meets the bar's top. Example: view.left 100, offset 16,
     * borderWidth 4 and dotRadius 6 give a bar from x 84 to 88 and an oval from x 80 to 92,
     * spanning top to top + 12.
     */
    private fun drawPostBorder(canvas: Canvas, color: Int, view: View) {
        paint.color = color
        val left = view.left - ralraFenSpacingProvider.getHorizontalPaddingOffset()
        val top = view.top - ralraFenSpacingProvider.getMediumSpacing()
        val right = left + borderWidth
        val bottom = view.bottom + ralraFenSpacingProvider.getMediumSpacing()
        canvas.drawRect(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            paint
        )
        canvas.drawOval(
            computePointLeft(left, right).toFloat(),
            top.toFloat(),
            computePointRight(left, right).toFloat(),
            computePointBottom(top).toFloat(),
            paint
        )
    }

    private fun computePointBottom(top: Int) = top + 2 * dotRadius

    /**
     * Integer division truncates the bar's center, e.g. left 84 and right 89 give center 86.
     */
    private fun computePointRight(left: Int, right: Int) = (left + right) / 2 + dotRadius

    private fun computePointLeft(left: Int, right: Int) = (left + right) / 2 - dotRadius

    /**
     * The line spans the view's full width, starting extra-small spacing above its top, and is
     * borderWidth thick.
     */
    private fun drawTopBorder(canvas: Canvas, color: Int, view: View) {
        paint.color = color
        val top = view.top - ralraFenSpacingProvider.getExtraSmallSpacing()
        canvas.drawRect(
            view.left.toFloat(),
            top.toFloat(),
            view.right.toFloat(),
            (top + borderWidth).toFloat(),
            paint
        )
    }

    /**
     * Unlike the other two shapes, this one stays inside the view's own bounds, along its left
     * edge.
     */
    private fun drawLeftBorder(canvas: Canvas, color: Int, view: View) {
        paint.color = color
        canvas.drawRect(
            view.left.toFloat(),
            view.top.toFloat(),
            (view.left + borderWidth).toFloat(),
            view.bottom.toFloat(),
            paint
        )
    }
}
