/*
 * Link span drawn bold and without underline. A click passes the URL to a settable callback
 * instead of URLSpan's default handling, so with no callback set a click does nothing.
 */
package ch.blick.news.base.ui.html

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class UrlBoldSpan(url: String) : URLSpan(url) {

    private var clickListener: ((String) -> Unit)? = null

    fun setClickListener(listener: ((String) -> Unit)?) {
        clickListener = listener
    }

    override fun onClick(widget: View) {
        clickListener?.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}
