package textview

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Shows [text] with [drawable] (a logo) before it, or the text alone when there is no drawable. */
fun TextView.setTextWithDrawable(drawable: Drawable?, text: String) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    this.text = text
}
