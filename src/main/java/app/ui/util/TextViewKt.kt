package app.ui.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import ch.blick.news.base.ui.html.UrlUnderlineSpan
import extensions.getColorOrNull
import extensions.getDimensionOrNull
import extensions.getDrawableOrNull
import app.html.HtmlTagHandler
import app.media.HtmlImageGetter
import spans.IconImageSpan
import app.text.HtmlTagConverter

object TextViewKt {
    private fun replaceUrlSpans(
        spannable: Spannable,
        onLinkClick: ((String) -> Unit)?,
        textSize: Float,
    ): Spannable {
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        urlSpans.forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val newSpan = createUnderlineSpan(span, onLinkClick, textSize)
            // The old span is removed before the new one is set at the same range, so each link
            // keeps one click target, not two.
            spannable.removeSpan(span)
            spannable.setSpan(newSpan, start, end, 0)
        }
        return spannable
    }

    private fun createUnderlineSpan(
        span: URLSpan,
        onLinkClick: ((String) -> Unit)?,
        textSize: Float,
    ): URLSpan =
        UrlUnderlineSpan(
            textSize,
            span.url,
        ).also {
            it.setClickListener(onLinkClick)
        }

    @JvmStatic
    fun TextView.setHtmlText(
        htmlText: String?,
        onLinkClick: ((String) -> Unit)?,
        normalizeParagraph: Boolean?,
    ) {
        val convertedHtml =
            when {
                // Null or blank input clears the text and returns before any conversion, so stale
                // content never stays on the view.
                htmlText.isNullOrBlank() -> {
                    text = null
                    return
                }
                else ->
                    org.koin.java.KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<HtmlTagConverter>(HtmlTagConverter::class, null, null)
                        .toCustomTags(htmlText, normalizeParagraph ?: false)
            }

        // URL spans are replaced after parsing, then the result is trimmed so leading and trailing
        // whitespace from paragraph tags is dropped.
        SpannableString
            .valueOf(
                androidx.core.text.HtmlCompat.fromHtml(
                    convertedHtml,
                    Html.FROM_HTML_MODE_LEGACY,
                    org.koin.java.KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<HtmlImageGetter>(HtmlImageGetter::class, null) { org.koin.core.parameter.parametersOf(this) },
                    org.koin.java.KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<HtmlTagHandler>(HtmlTagHandler::class, null) { org.koin.core.parameter.parametersOf(textSize) },
                ),
            ).let { replaceUrlSpans(it, onLinkClick, textSize).trim() }
            .let { text = it }
    }

    @JvmStatic
    fun setTextColorRes(
        textView: TextView,
        @ColorRes colorResId: Int,
    ) {
        textView.context.getColorOrNull(colorResId)?.let {
            textView.setTextColor(it)
        }
    }

    @JvmStatic
    fun TextView.setTextWithIcon(
        text: String?,
        @DrawableRes drawableResId: Int?,
        @DimenRes drawableHeightResId: Int?,
    ) = setTextWithDrawable(
        this@setTextWithIcon,
        drawable = drawableResId?.let { context.getDrawableOrNull(it) },
        drawableHeightPx = drawableHeightResId?.let { context.getDimensionOrNull(drawableHeightResId) },
        text,
    )

    private fun setTextWithDrawable(
        textView: TextView,
        drawable: Drawable?,
        drawableHeightPx: Float?,
        text: String?,
    ) {
        if (drawable == null) {
            textView.text = text
            return
        }
        // Without a height resource the icon matches the current text size in pixels.
        val drawableHeight = drawableHeightPx ?: textView.textSize
        // A drawable with no intrinsic size cannot be scaled, so the plain text is shown without
        // an icon.
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // Width keeps the aspect ratio at the target height; for example a 48x24 drawable at
            // height 36 gets width 72.
            drawable.setBounds(
                0,
                0,
                (drawable.intrinsicWidth * drawableHeight / drawable.intrinsicHeight).toInt(),
                drawableHeight.toInt(),
            )

            // Two leading spaces: the icon replaces the first, the second keeps a gap before the
            // text. Null text still shows the icon.
            val spannableString = SpannableString("  ${text ?: ""}")

            // Put the icon on the first of the two leading spaces
            val imageSpan = IconImageSpan(drawable)
            spannableString.setSpan(imageSpan, 0, 1, 0)
            textView.text = spannableString
        } else {
            textView.text = text
        }
    }

    @JvmStatic
    fun setCompoundDrawablesColor(
        textView: TextView,
        @ColorRes colorResId: Int,
    ) {
        // An unresolved color leaves both the drawables and the text color unchanged.
        textView.context.getColorOrNull(colorResId)?.let { newColor ->
            textView.compoundDrawables.filterNotNull().apply {
                forEach {
                    it.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
                }
            }
            textView.setTextColor(newColor)
        }
    }
}
