/*
 * Applies a foreground colour span to a prefix or to a found substring of a SpannableString.
 */
package app.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun SpannableString.setForegroundColor(color: Int, length: Int = this.length) {
    setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.colorSubstring(color: Int, coloredText: String) {
    // Only the first occurrence is coloured; if the substring is absent, the text is left
    // unchanged.
    val start = indexOf(coloredText)
    if (start < 0) return
    val end = start + coloredText.length
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}
