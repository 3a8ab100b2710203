/*
 * URL span that always draws underlined text at a fixed size and passes clicks to an optional
 * listener in place of the default link handling.
 */
package ch.blick.news.base.ui.html

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

class UrlUnderlineSpan(
    private val textSize: Float,
    url: String
) : URLSpan(
    url
) {

    private var clickListener: ((url: String) -> Unit)? = null

    fun setClickListener(listener: ((url: String) -> Unit)?) {
        clickListener = listener
    }

    override fun onClick(widget: View) {
        // The superclass action is not called, so a click does nothing when no listener is set.
        clickListener?.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.textSize = textSize
        ds.isUnderlineText = true
    }
}
