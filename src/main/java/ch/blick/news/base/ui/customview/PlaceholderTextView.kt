/*
 * Text view that shows a drawable, read from its XML attributes, as a foreground placeholder
 * whenever its text is null or blank, and removes the placeholder once non-blank text is set.
 */
package ch.blick.news.base.ui.customview

import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ch.blick.news.fr.R

class PlaceholderTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(
    context, attrs
) {

    private var placeholderDrawable: Drawable? = null

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderTextView)
            try {
                // Index 0 of the styleable array; the result is null when the layout does not set
                // that attribute.
                placeholderDrawable = typeArray.getDrawable(0)
                // Re-applies the current text so the placeholder is chosen for text set from XML,
                // because the superclass constructor already called setText while
                // placeholderDrawable was still null.
                setText(text)
            } finally {
                typeArray.recycle()
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // When no placeholder attribute was given, the drawable is null and no foreground is drawn
        // in either case.
        setForeground(if (text.isNullOrBlank()) placeholderDrawable else null)
    }
}
