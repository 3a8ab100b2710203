/*
 * TextView helpers for underlined text and for turning listed substrings of a text into clickable
 * spans. A tap on a span passes that link's string to the given callback.
 */
package app.extensions

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

fun TextView.setUnderlinedText(text: String) {
    val spanString = SpannableString(text)
    spanString.setSpan(UnderlineSpan(), 0, text.length, 0)

    this.text = spanString
}


fun TextView.setClickableLinks(
    fullText: CharSequence,
    links: List<String>,
    clickListener: (String) -> Unit,
) {
    val spannableString = SpannableString(fullText)
    // Each search starts one past the previous match's start. Links are found in list order, so a
    // repeated link string maps to successive occurrences in fullText.
    var startIndex = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            // Only the underline is set, and super is not called, so the span keeps the normal
            // text colour instead of the link colour.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = true
            }

            override fun onClick(view: View) {
                // Resetting the selection to 0 and invalidating clears the highlight left on the
                // tapped span before the callback gets the link text.
                val buffer = (view as TextView).text
                Selection.setSelection(buffer as Spannable, 0)
                view.invalidate()
                clickListener.invoke(link)
            }

        }
        startIndex = fullText.indexOf(link, startIndex + 1)
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            startIndex + link.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the spans do not
    // respond.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
