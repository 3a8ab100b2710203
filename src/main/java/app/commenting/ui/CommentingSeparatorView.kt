/*
 * A plain View whose look comes from CommentingSeparatorStyle, which is passed as the default
 * style resource with no default style attribute.
 */
package app.commenting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ch.blick.news.fr.R

internal class CommentingSeparatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0, R.style.CommentingSeparatorStyle)
