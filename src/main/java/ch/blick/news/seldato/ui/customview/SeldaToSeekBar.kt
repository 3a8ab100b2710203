/*
 * Draws the seek bar's progress as a text label centred above the thumb while the user drags it,
 * formatted by an injected TimeFormatter. The top padding is enlarged to leave room for the label.
 * The view installs its own change listener on the superclass, which sets the activated state at
 * the start and end of a drag, and onDraw paints the label only while activated. A listener set by
 * callers is stored and gets every event through that internal listener.
 */
package ch.blick.news.seldato.ui.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import ch.blick.news.fr.R
import app.extensions.getFontOrNull
import org.koin.java.KoinJavaComponent.inject
import kotlin.jvm.JvmOverloads
import timeformat.TimeFormatter

/**
 * SeekBar that shows a text label with the formatted progress above the thumb.
 */
class SeldaToSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    /** Whether the label is drawn while the seek bar is being dragged */
    var showLabelOnTouch: Boolean = true

    /**
     * Paint whose colour, size and typeface are set by applyPaint; textBounds is reused as scratch
     * space by each measurement.
     */
    private val textPaint = Paint()
    private val textBounds = Rect()

    /**
     * Height of the digit zero in the label paint, measured once on first use. Its first read is
     * in setPadding from init, after applyPaint has set the text size, so later paint changes
     * don't update it.
     */
    private val labelTextHeight by lazy {
        measureLabelTextHeight()
    }

    private var labelPadding = 16
    private var labelColor = Color.WHITE
    private var labelTextSize = 28

    private val progressTextFormatter: TimeFormatter by inject(TimeFormatter::class.java)

    private var changeListener: OnSeekBarChangeListener? = null

    /**
     * Top padding as requested by callers, before the label space is added; the label baseline is
     * placed relative to it.
     */
    private var topPadding = 0

    private var typeface: Typeface? = null

    init {
        if (attrs != null) {
            // Attributes are read by index from the SeldaToSeekBar styleable, with defaults
            // matching the field initialisers; -1 for the colour is the ARGB int of opaque white.
            val customAttrs = context.obtainStyledAttributes(attrs, R.styleable.SeldaToSeekBar)

            try {
                labelPadding = customAttrs.getDimensionPixelSize(
                        0,
                        16
                )

                labelColor = customAttrs.getColor(
                        1,
                        -1
                )

                typeface = loadTypeface(customAttrs)

                labelTextSize = customAttrs.getDimensionPixelSize(
                        3,
                        28
                )

                showLabelOnTouch = customAttrs.getBoolean(
                        4,
                        true
                )
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                customAttrs.recycle()
            }
        }

        // Must run before setPadding, because setPadding reads labelTextHeight, which measures
        // with the paint configured here.
        applyPaint()

        // Reapplies the current padding through the override so the label space is added at
        // construction.
        setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                paddingBottom
        )

        // Registered on the superclass directly, since this class's own setOnSeekBarChangeListener
        // only stores the caller's listener.
        super.setOnSeekBarChangeListener(createSeekListener())
    }

    private fun createSeekListener() = object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            changeListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Activated marks a drag in progress; onDraw checks it to decide whether to draw the
            // label.
            isActivated = true
            changeListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            isActivated = false
            changeListener?.onStopTrackingTouch(seekBar)
        }
    }

    private fun measureLabelTextHeight() : Int {
        textPaint.getTextBounds("0", 0, 1, textBounds)
        return textBounds.height()
    }

    private fun drawLabel(canvas: Canvas) {
        // The label text is rebuilt from the current progress on every draw.
        val text = progressTextFormatter.formatPlayhead(progress)

        textPaint.getTextBounds(text, 0, text.length, textBounds)

        // The thumb is drawn shifted by paddingLeft minus thumbOffset, so x is the thumb centre on
        // the canvas minus the text's centre: paddingLeft 24, thumb centre 100, thumbOffset 12 and
        // text centre 30 give x = 82. The baseline sits labelTextHeight below topPadding.
        canvas.drawText(
                text,
                (paddingLeft + thumb.bounds.centerX() - thumbOffset - textBounds.centerX()).toFloat(),
                (topPadding + labelTextHeight).toFloat(),
                textPaint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isActivated && showLabelOnTouch) {
            drawLabel(canvas)
        }
    }

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        changeListener = listener
    }

    /**
     * Example: top 0, labelPadding 16 and a label height of 20 give a real top padding of 36, with
     * the label baseline at 20 and 16 pixels between it and the track area. Each call adds the
     * label space to the top argument, so passing the enlarged paddingTop back in adds it again.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        topPadding = top
        super.setPadding(left, top + labelPadding + labelTextHeight, right, bottom)
    }

    /**
     * Index 2 holds the font resource; when it is absent the typeface stays null and the paint
     * keeps its default.
     */
    private fun loadTypeface(typedArray: TypedArray): Typeface? {
        val typefaceResId = typedArray.getResourceId(2, -1)
        if (typefaceResId == -1) return null
        return context.getFontOrNull(typefaceResId)
    }

    private fun applyPaint() {
        with(textPaint) {
            color = labelColor
            textSize = labelTextSize.toFloat()
            this@SeldaToSeekBar.typeface?.let {
                this.typeface = it
            }
        }
    }

    companion object
}
