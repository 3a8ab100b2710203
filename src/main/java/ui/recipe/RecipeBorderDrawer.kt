/*
 * Draws a rounded outline around a group of recipe blocks in a widget list, one piece per block
 * view. draw asks RecipeSpacingProvider where the block sits in its group and grows the view
 * bounds into the shared borderRect. It then paints only the segment that position needs: the top
 * with rounded corners for the first block, two side lines for a middle block and the rounded
 * bottom for the last block. The Path, RectF and both Paints are lazy fields reused across calls,
 * so each drawing helper rewinds the path after it draws.
 */
package ui.recipe

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import app.content.IdentifiedModule
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import ch.blick.news.fr.R
import ui.recipe.RecipeSpacingProvider.RecipePosition

class RecipeBorderDrawer(
    private val recipeSpacingProvider: RecipeSpacingProvider,
    private val resourcesProvider: ResourceProvider,
) {
    /**
     * Stroke width and color come from resources read once, on first use.
     */
    private val borderPaint: Paint by lazy { createBorderPaint() }
    private val path: Path by lazy { Path() }
    /**
     * Every arc's oval is a square of side cornerRadius * 2, placed at one corner of borderRect.
     */
    private val cornerRadius: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.recipe_border_radius).orZero()
    }
    private val borderRect: RectF by lazy { RectF() }
    private val cornerPaint: Paint by lazy { createCornerPaint() }

    /**
     * A null previousViewModel makes the block FIRST, and a null nextViewModel makes it last
     * unless it is already FIRST.
     */
    fun draw(
        block: IdentifiedModule,
        canvas: Canvas,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        view: View,
        widgetView: WidgetViewHolder,
    ) {
        // A block that is both first and last in its group is reported as FIRST, so it gets only
        // the top segment.
        val position = recipeSpacingProvider.getPosition(block, nextViewModel, previousViewModel)
        // This must run before drawing because every helper reads the shared borderRect.
        setBorderRect(block, nextViewModel, previousViewModel, position, view, widgetView)
        when (position) {
            RecipePosition.FIRST -> {
                // The corners are filled first so that the stroked top border is painted over
                // their inner edges.
                drawTopCorners(borderRect, canvas)
                drawTopOpenBorder(borderRect, canvas)
            }

            RecipePosition.MIDDLE -> {
                drawSideBorders(borderRect, canvas)
            }

            RecipePosition.LAST -> {
                drawBottomBorder(borderRect, canvas)
            }
        }
    }

    // Expands the view bounds by the surrounding spacing so the border encloses the whole recipe block.
    private fun setBorderRect(
        block: IdentifiedModule,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        recipePosition: RecipePosition,
        view: View,
        widgetView: WidgetViewHolder,
    ) {
        // For LAST the bottom grows by the default spacing only; a FIRST block that is also last
        // gets default plus vertical spacing from the provider.
        val l = getBottomSpacing(block, nextViewModel, recipePosition, widgetView)
        val m = getStartSpacing(block, previousViewModel)
        val n = getTopSpacing(block, previousViewModel, recipePosition)

        // Example: a view at 100,200,500,400 with start 16, top 0 and bottom 24 gives
        // 84,200,516,424; the start spacing widens both the left and the right edge.
        borderRect.set(
            (view.left - m).toFloat(),
            (view.top - n).toFloat(),
            (view.right + m).toFloat(),
            (view.bottom + l).toFloat()
        )
    }

    private fun createBorderPaint(): Paint {
        val paint = Paint()
        val borderColor = resourcesProvider.getColorResOrZero(R.color.recipe_border_color)
        val borderWidth = resourcesProvider.getDimensionPixels(R.dimen.recipe_border_width).orZero()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        return paint
    }


    private fun createCornerPaint(): Paint {
        val paint = Paint()
        paint.color = resourcesProvider.getColorResOrZero(R.color.recipe_corner_color)
        paint.style = Paint.Style.FILL
        return paint
    }

    /**
     * Traces an upside-down U: up the left side, a quarter arc from (left, top + r) to (left + r,
     * top), across the top, a quarter arc down to (right, top + r), then down the right side; the
     * bottom stays open so the following blocks continue the sides.
     */
    private fun drawTopOpenBorder(borderRect: RectF, canvas: Canvas) {
        with(path) {
            moveTo(borderRect.left, borderRect.bottom)
            lineTo(borderRect.left, borderRect.top + cornerRadius)
            arcTo(
                borderRect.left,
                borderRect.top,
                borderRect.left + cornerRadius * 2,
                borderRect.top + cornerRadius * 2,
                180f,
                90f,
                false
            )
            lineTo(borderRect.right - cornerRadius, borderRect.top)
            arcTo(
                borderRect.right - cornerRadius * 2,
                borderRect.top,
                borderRect.right,
                borderRect.top + cornerRadius * 2,
                270f,
                90f,
                false
            )
            lineTo(borderRect.right, borderRect.bottom)
            canvas.drawPath(this, borderPaint)
            // Clears the shared path so the next helper starts from an empty path.
            rewind()
        }
    }

    // Fills the areas outside the rounded top corners with the corner color.
    private fun drawTopCorners(borderRect: RectF, canvas: Canvas) {
        with(path) {
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.top + cornerRadius)
            arcTo(
                borderRect.left,
                borderRect.top,
                borderRect.left + cornerRadius * 2,
                borderRect.top + cornerRadius * 2,
                180f,
                90f,
                false
            )

            // Closing back to the corner point encloses only the sliver between the two straight
            // edges and the arc.
            close()

            // Starting a second contour keeps the two corner shapes from being joined across the
            // top.
            moveTo(borderRect.right, borderRect.top)
            lineTo(borderRect.right - cornerRadius, borderRect.top)
            arcTo(
                borderRect.right - cornerRadius * 2,
                borderRect.top,
                borderRect.right,
                borderRect.top + cornerRadius * 2,
                270f,
                90f,
                false
            )

            close()
            canvas.drawPath(this, cornerPaint)
            rewind()
        }
    }

    /**
     * Mirrors drawTopOpenBorder with the top left open; the negative sweeps turn the arcs
     * counterclockwise through the bottom corners and back up the right side.
     */
    private fun drawBottomBorder(borderRect: RectF, canvas: Canvas) {
        with(path) {
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.bottom - cornerRadius)
            arcTo(
                borderRect.left,
                borderRect.bottom - cornerRadius * 2,
                borderRect.left + cornerRadius * 2,
                borderRect.bottom,
                180f,
                -90f,
                false
            )
            lineTo(borderRect.right - cornerRadius, borderRect.bottom)
            arcTo(
                borderRect.right - cornerRadius * 2,
                borderRect.bottom - cornerRadius * 2,
                borderRect.right,
                borderRect.bottom,
                90f,
                -90f,
                false
            )
            lineTo(borderRect.right, borderRect.top)
            canvas.drawPath(this, borderPaint)
            rewind()
        }
    }

    private fun drawSideBorders(borderRect: RectF, canvas: Canvas) {
        with(path) {
            // Two separate contours, so no line joins the left and right edges.
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.bottom)
            moveTo(borderRect.right, borderRect.top)
            lineTo(borderRect.right, borderRect.bottom)
            canvas.drawPath(this, borderPaint)
            rewind()
        }
    }

    private fun getBottomSpacing(
        block: IdentifiedModule,
        nextViewModel: WidgetController?,
        recipePosition: RecipePosition,
        widgetView: WidgetViewHolder,
    ): Int {
        return if (recipePosition == RecipePosition.LAST) {
            recipeSpacingProvider.getDefaultSpacing()
        } else {
            recipeSpacingProvider.getBottomSpacing(block, nextViewModel, widgetView)
        }
    }

    private fun getStartSpacing(
        block: IdentifiedModule,
        previousViewModel: WidgetController?,
    ): Int =  recipeSpacingProvider.getLeadingSpacing(block, previousViewModel)

    /**
     * For any position other than FIRST this goes through getTopInset, which gives 0 because
     * isFirst is false for the same block and neighbor.
     */
    private fun getTopSpacing(
        block: IdentifiedModule,
        previousViewModel: WidgetController?,
        recipePosition: RecipePosition,
    ): Int =
        if (recipePosition == RecipePosition.FIRST) recipeSpacingProvider.getTopSpacing(block) else recipeSpacingProvider.getTopInset(
            block,
            previousViewModel
        )

}
