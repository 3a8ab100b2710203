/*
 * Fills its parent and draws its bitmap scaled to its own width, shifted up by how far the view
 * sits below the scrolling parent's top, so the picture moves with scrolling. It registers a
 * scroll listener only while attached to a window and redraws on every scroll change. Until
 * setParentTop is called, the offset is measured from screen y 0.
 */
package app.backgroundimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class BackgroundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var scrollOffset = 0
    private var parentTop = 0
    private var visibleBottom = 0
    /**
     * Reused for every getLocationOnScreen call so onDraw does not allocate.
     */
    private val screenLocation: IntArray = IntArray(2)

    init {
        this.setTag("MelsadexBackgroundImageFrameLayout")
        this.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun recycleBitmap() {
        val d: Drawable? = getDrawable()
        if (d is BitmapDrawable) {
            val bitmap: Bitmap? = d.getBitmap()
            // A recycled bitmap cannot be drawn, so call this only when the view is being
            // discarded.
            bitmap?.recycle()
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getViewTreeObserver() != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (getViewTreeObserver() != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener)
        }
    }

    private val scrollListener: ViewTreeObserver.OnScrollChangedListener =
        object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                invalidate()
            }
        }

    public override fun onDraw(canvas: Canvas?) {
        val drawable: Drawable? = getDrawable()

        // Zero intrinsic sizes are skipped, which also keeps the division in the height
        // calculation safe.
        if (drawable != null && canvas != null && drawable!!.getIntrinsicHeight() > 0 && drawable!!.getIntrinsicWidth() > 0) {
            getLocationOnScreen(screenLocation)

            // Shift the image by the view's offset from the scrolling parent's top
            scrollOffset = screenLocation.get(1) - parentTop
            visibleBottom = getHeight() + scrollOffset

            canvas!!.save()
            // For example, a view at screen y 500 with parentTop 200 gives an offset of 300, so
            // the image is drawn 300 px higher.
            canvas!!.translate(0f, (-scrollOffset).toFloat())

            val width: Int = getWidth()
            // This keeps the aspect ratio: a width of 1080 and a 400x600 drawable give a height of
            // 1620.
            val height: Int = (width * drawable!!.getIntrinsicHeight()) / drawable!!.getIntrinsicWidth()
            drawable!!.setBounds(0, 0, width, height)
            drawable!!.draw(canvas)

            // Repeat the image once below when it is shorter than the view
            if (height < getHeight()) {
                // Only one extra copy is drawn, so if twice the height is still shorter than the
                // view, the black background shows below.
                drawable!!.setBounds(0, height, width, height * 2)
                drawable!!.draw(canvas)
            }

            canvas!!.restore()
        }
    }

    fun setImageBackground(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
        setScaleType(ImageView.ScaleType.CENTER)
        setBackgroundColor(Color.BLACK)
    }

    fun setParentTop(yLocationOnScreen: Int) {
        this.parentTop = yLocationOnScreen
    }

    companion object BackgroundImageViewCompanion
}
