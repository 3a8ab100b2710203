/*
 * Provides TextView extension functions, static for Java callers, that show a comment date through
 * a formatter resolved on first use and tint a reaction's text and icon with the active or
 * inactive color.
 */
package app.commenting.view

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.di.koin.KoinServiceLocator.injectLazy
import app.extensions.getColorOrNull
import ch.blick.news.fr.R
import comment.date.CommentDateFormatter
import timber.log.Timber
import java.util.Date

@Suppress("unused", "UNUSED_PARAMETER")
object CommentReactionBinder {
    @JvmStatic
    fun TextView.setFormattedDate(date: Date) {
        text = formatter.formatCommentDate(date)
    }

    private fun reactionColorRes(isActive: Boolean): Int {
        return if (isActive) {
            R.color.commenting_comment_reaction_active_color
        } else {
            R.color.commenting_comment_reaction_inactive_color
        }
    }

    @JvmStatic
    fun TextView.setReactionTint(drawable: Drawable?, isActive: Boolean?) {
        // A null isActive counts as inactive, so it gets the inactive color.
        val colorRes = reactionColorRes(isActive == true)
        val color = context.getColorOrNull(colorRes)
        // If the color can't be resolved, neither the text color nor the drawable is changed.
        if (color == null) {
            Timber.d("Unable to set the reaction color because the color is NULL")
            return
        }
        setTextColor(color)
        if (drawable != null) {
            drawable.setTint(color)
            // The tinted drawable is placed to the left of the text at its intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private val formatterLazy = injectLazy<CommentDateFormatter>()
    private val formatter: CommentDateFormatter get() = formatterLazy.value
}
