/*
 * Renders one comment from an immutable Layout snapshot into views inflated from a data-binding
 * layout. The binding is created once when the view is constructed. setLayout then writes every
 * field of the snapshot into the bound views, so calling it again on a reused view replaces
 * everything shown. Each of the five reactions goes through its own private setter, which writes
 * the count as text and hands a fixed icon and the active flag to setReactionTint.
 */
package app.commenting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.commenting.view.CommentingCommentViewBinding
import androidx.databinding.DataBindingUtil
import app.commenting.view.CommentReactionBinder.setFormattedDate
import app.commenting.view.CommentReactionBinder.setReactionTint
import app.extensions.getDrawableOrNull
import ch.blick.news.fr.R
import java.util.Date

internal class CommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true makes the inflated hierarchy children of this
     * ConstraintLayout. Because this is a property initializer, it runs during construction,
     * before any setLayout call can touch the binding.
     */
    private val binding: CommentingCommentViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commenting_comment_view, this, true)

    /**
     * The icon for each reaction slot is chosen in its setter, not here: reactionOne gets
     * ic_face_smile, reactionTwo ic_face_frown_slight, reactionThree ic_face_confused,
     * reactionLike ic_heart and reactionDislike ic_bolt.
     */
    data class Layout(
        val authorName: String,
        val bodyText: String,
        val creationDate: Date,
        val reactionDislike: CommentingReactionLayout,
        val reactionLike: CommentingReactionLayout,
        val reactionOne: CommentingReactionLayout,
        val reactionThree: CommentingReactionLayout,
        val reactionTwo: CommentingReactionLayout,
        val superUserLabel: CommentingSuperUserLabelLayout
    )

    /**
     * The count is shown through toString with no shortening, so 1200 displays as 1200; the
     * drawable is looked up again on every call.
     */
    private fun setCommentReactionDislikeLayout(layout: CommentingReactionLayout) {
        binding.commentReactionDislikeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_bolt), isActive = layout.isActive)
        }
    }

    private fun setCommentReactionLikeLayout(layout: CommentingReactionLayout) {
        binding.commentReactionLikeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_heart), isActive = layout.isActive)
        }
    }

    private fun setCommentReactionOneLayout(layout: CommentingReactionLayout) {
        binding.commentReactionOneText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_smile), isActive = layout.isActive)
        }
    }

    private fun setCommentReactionThreeLayout(layout: CommentingReactionLayout) {
        binding.commentReactionThreeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_confused), isActive = layout.isActive)
        }
    }

    private fun setCommentReactionTwoLayout(layout: CommentingReactionLayout) {
        binding.commentReactionTwoText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_frown_slight), isActive = layout.isActive)
        }
    }

    fun setLayout(layout: Layout) {
        // Visibility is set on every call, so a recycled view whose previous comment showed the
        // label hides it again when isVisible is false. The text is assigned even when the label
        // is hidden.
        binding.commentSuperUserLabelText.run {
            text = layout.superUserLabel.text
            isVisible = layout.superUserLabel.isVisible
        }
        binding.commentAuthorNameText.run {
            text = layout.authorName
        }
        binding.commentCreationDateText.run {
            setFormattedDate(date = layout.creationDate)
        }
        binding.commentBodyText.run {
            text = layout.bodyText
        }

        setCommentReactionLikeLayout(layout = layout.reactionLike)
        setCommentReactionDislikeLayout(layout = layout.reactionDislike)
        setCommentReactionOneLayout(layout = layout.reactionOne)
        setCommentReactionTwoLayout(layout = layout.reactionTwo)
        setCommentReactionThreeLayout(layout = layout.reactionThree)
    }
}
