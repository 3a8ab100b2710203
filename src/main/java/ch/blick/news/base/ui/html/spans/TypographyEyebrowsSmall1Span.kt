/*
 * Applies the first small eyebrow text appearance style, resolved against the given context, to
 * spanned text.
 */
package ch.blick.news.base.ui.html.spans

import android.content.Context
import android.text.style.TextAppearanceSpan
import ch.blick.news.fr.R

class TypographyEyebrowsSmall1Span(context: Context):
    TextAppearanceSpan(context, R.style.TypographyEyebrowsSmall1Style)
