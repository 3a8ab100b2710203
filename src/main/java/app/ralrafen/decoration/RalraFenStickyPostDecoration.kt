/*
 * Draws a frame around sticky posts one view at a time, so that consecutive views in a group join
 * into one rounded outline. drawDecoration asks BlockSpacing for the view's position. It then
 * grows borderRect out from the view bounds by the edge padding and by top and bottom offsets that
 * depend on that position, and draws the part for that position. The first view gets a rounded top
 * edge plus a filled corner tab with a pin icon, the last view gets a rounded bottom edge, and
 * middle views get only the two side lines. The paints, the rect and the path are created once and
 * shared by every call.
 */
package app.ralrafen.decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import ch.blick.news.fr.R
import app.content.CueModule
import app.extensions.getColorResOrZero
import app.extensions.orZero
import app.resources.ResourceProvider
import app.widget4.WidgetController

class RalraFenStickyPostDecoration(
    private val stickySpacingProvider: BlockSpacing,
    private val resourcesProvider: ResourceProvider
) {

    /**
     * This is a stroke paint; drawDecoration sets its colour on every call.
     */
    private val borderPaint: Paint by lazy { createBorderPaint() }

    private val cornerRadius: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_sticky_post_border_radius).orZero()
    }

    /**
     * Reused for every view; updateBorderRect overwrites all four sides before each draw.
     */
    private val borderRect: RectF by lazy { RectF() }

    private val backgroundPaint: Paint by lazy { createBackgroundPaint() }

    /**
     * Side length of the square corner tab, measured left and down from the frame's top-right
     * corner.
     */
    private val iconBackgroundSize: Int by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.cue_live_sticky_post_icon_background_size).orZero()
    }

    /**
     * This is null if the drawable is missing. It is also null when no bitmap can be produced,
     * for example when the icon size resolves to 0. In either case the tab is drawn
     * without an icon.
     */
    private val pinBitmap: Bitmap? by lazy { loadPinBitmap() }

    private val iconPaint: Paint by lazy { createIconPaint() }

    /**
     * Shared by all draw methods; each one rewinds it after drawing so that segments never carry
     * over to the next call.
     */
    private val borderPath: Path by lazy { Path() }

    private fun createBorderPaint(): Paint {
        val strokeWidth = resourcesProvider.getDimensionPixels(R.dimen.cue_live_sticky_post_border_width).orZero()
        return Paint().apply {
            style = Paint.Style.STROKE
            setStrokeWidth(strokeWidth.toFloat())
        }
    }

    private fun createBackgroundPaint(): Paint =
        Paint().apply { style = Paint.Style.FILL }

    /**
     * The size check runs before the drawable is loaded, so toBitmap is never asked for a
     * non-positive size.
     */
    private fun loadPinBitmap(): Bitmap? {
        val iconSize = resourcesProvider.getDimensionPixels(R.dimen.cue_live_sticky_post_icon_size).orZero()
        if (iconSize <= 0) return null
        val drawable = resourcesProvider.getDrawable(R.drawable.ic_thumbtack)
        return drawable?.toBitmap(width = iconSize, height = iconSize)
    }

    private fun createIconPaint(): Paint {
        val iconColor = resourcesProvider.getColorResOrZero(R.color.cue_live_sticky_post_icon_color)
        return Paint().apply {
            style = Paint.Style.FILL
            // SRC_IN paints iconColor only where the icon has alpha, which recolours the pin while
            // keeping its shape.
            colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The first view extends upward by the group gap. Later views extend upward by the spacing
     * toward the previous widget, so their side lines also cover that space.
     */
    private fun getTopOffset(block: CueModule.PostCue, position: BlockPosition, previousViewModel: WidgetController?): Int =
        when (position) {
            BlockPosition.FIRST -> stickySpacingProvider.getGap()
            BlockPosition.LAST, BlockPosition.MIDDLE -> stickySpacingProvider.getTopSpacing(block, previousViewModel)
        }

    /**
     * Mirrors getTopOffset: the last view extends downward by the gap, and the other views extend
     * downward by the spacing toward the next widget.
     */
    private fun getBottomOffset(block: CueModule.PostCue, nextViewModel: WidgetController?, position: BlockPosition): Int =
        when (position) {
            BlockPosition.FIRST, BlockPosition.MIDDLE -> stickySpacingProvider.getBottomSpacing(block, nextViewModel)
            BlockPosition.LAST -> stickySpacingProvider.getGap()
        }

    private fun getOuterPadding(): Int =
        stickySpacingProvider.getEdgePadding()

    /**
     * Example: a view at left 16, top 100, right 344, bottom 300, with edge padding 8, top offset
     * 12 and bottom offset 4, gives the rect (8, 88, 352, 304).
     */
    private fun updateBorderRect(
        block: CueModule.PostCue,
        nextViewModel: WidgetController?,
        position: BlockPosition,
        previousViewModel: WidgetController?,
        view: View
    ) {
        val bottomOffset = getBottomOffset(block, nextViewModel, position)
        val outerPadding = getOuterPadding()
        val topOffset = getTopOffset(block, position, previousViewModel)
        borderRect.set(
            view.left.toFloat() - outerPadding,
            view.top.toFloat() - topOffset,
            view.right.toFloat() + outerPadding,
            view.bottom.toFloat() + bottomOffset
        )
    }

    /**
     * The path starts at the bottom-left and runs up. It rounds the top-left corner with an arc
     * from 180° to 270°, crosses the top, rounds the top-right corner from 270° to 360° and runs
     * down to the bottom-right. The path is left open, so no bottom line is drawn.
     */
    private fun drawTopBorder(borderRect: RectF, canvas: Canvas) {
        borderPath.apply {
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
            canvas.drawPath(borderPath, borderPaint)
            rewind()
        }
    }

    /**
     * Fills a square tab in the top-right corner. Its outer corner follows the frame's arc, and
     * its bottom-left corner is rounded by the arc from 90° to 180°. close() then joins the tab
     * back to its starting point on the top edge.
     */
    private fun drawTopRightCorner(borderRect: RectF, canvas: Canvas) {
        borderPath.apply {
            moveTo(borderRect.right - iconBackgroundSize, borderRect.top)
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
            lineTo(borderRect.right, borderRect.top + iconBackgroundSize)
            lineTo(
                borderRect.right - iconBackgroundSize + cornerRadius,
                borderRect.top + iconBackgroundSize
            )
            arcTo(
                borderRect.right - iconBackgroundSize,
                borderRect.top + iconBackgroundSize - cornerRadius * 2,
                borderRect.right - iconBackgroundSize + cornerRadius * 2,
                borderRect.top + iconBackgroundSize,
                90f,
                90f,
                false
            )
            close()
            canvas.drawPath(borderPath, backgroundPaint)
            rewind()
        }

        // pinBitmap is a delegated property, so it cannot be smart-cast after this null check and
        // is read with !! below.
        if (pinBitmap == null) return
        // The same offset centres the square icon both horizontally and vertically
        val iconOffset = ((iconBackgroundSize - pinBitmap!!.width) / 2).toFloat()
        // Example: with a 32px tab and a 20px icon, the offset is 6, so the icon spans 6 to 26
        // inside the tab. An odd difference is rounded down by the integer division.
        canvas.drawBitmap(
            pinBitmap!!,
            borderRect.right - iconBackgroundSize + iconOffset,
            borderRect.top + iconOffset,
            iconPaint
        )
    }

    /**
     * Mirrors drawTopBorder with arcs sweeping -90°, from 180° to 90° and from 90° to 0°, and
     * leaves the top open.
     */
    private fun drawBottomBorder(borderRect: RectF, canvas: Canvas) {
        borderPath.apply {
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
            canvas.drawPath(borderPath, borderPaint)
            rewind()
        }
    }

    /**
     * The second moveTo starts a separate subpath, so the two side lines are never joined across
     * the top or bottom.
     */
    private fun drawMiddleEdges(borderRect: RectF, canvas: Canvas) {
        borderPath.apply {
            moveTo(borderRect.left, borderRect.top)
            lineTo(borderRect.left, borderRect.bottom)
            moveTo(borderRect.right, borderRect.top)
            lineTo(borderRect.right, borderRect.bottom)
            canvas.drawPath(borderPath, borderPaint)
            rewind()
        }
    }

    /**
     * block, both neighbours and view must describe the same list item, because the position and
     * the offsets are computed from them.
     */
    fun drawDecoration(
        block: CueModule.PostCue,
        canvas: Canvas,
        nextViewModel: WidgetController?,
        previousViewModel: WidgetController?,
        view: View
    ) {
        // Both colours are reset on every call because the paints are shared between groups with
        // different borderColor values; the tab is filled in the border colour.
        borderPaint.color = block.borderColor
        backgroundPaint.color = block.borderColor
        // The position chooses both the offsets used by updateBorderRect and the shapes drawn
        // below, so it has to be computed first.
        val position = stickySpacingProvider.positionOf(block, nextViewModel, previousViewModel)
        updateBorderRect(block, nextViewModel, position, previousViewModel, view)
        when (position) {
            BlockPosition.FIRST -> {
                // The border is drawn before the tab, so the filled tab is painted over the
                // top-right arc.
                drawTopBorder(borderRect, canvas)
                drawTopRightCorner(borderRect, canvas)
            }
            BlockPosition.LAST -> drawBottomBorder(borderRect, canvas)
            BlockPosition.MIDDLE -> drawMiddleEdges(borderRect, canvas)
        }
    }
}
