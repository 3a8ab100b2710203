package extensions

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Runs [action] on each tap on the view. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/** Shows [html] as styled text; null clears the text. */
fun TextView.setHtml(html: String?) {
    text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
}
