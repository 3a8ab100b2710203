/*
 * Renders one answer from an immutable Layout snapshot, following the same scheme as CommentView
 * but with its own binding, layout resource and answer-prefixed views. Construction inflates and
 * attaches the layout once. Each setLayout call overwrites the label, author, date, body and all
 * five reactions, which keeps a reused view from showing stale data. Each reaction setter puts the
 * count in its text view and passes a fixed drawable and the active flag to setReactionTint.
 */
package app.commenting.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.commenting.view.CommentingAnswerViewBinding
import androidx.databinding.DataBindingUtil
import app.commenting.view.CommentReactionBinder.setFormattedDate
import app.commenting.view.CommentReactionBinder.setReactionTint
import app.extensions.getDrawableOrNull
import ch.blick.news.fr.R
import java.util.Date

internal class CommentingAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * The binding is created and attached to this view during construction, so every bound view
     * exists before setLayout can be called.
     */
    private val binding: CommentingAnswerViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commenting_answer_view, this, true)

    /**
     * This class has the same fields as CommentView.Layout but is a distinct type, so a comment
     * snapshot cannot be passed here without copying its fields across.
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

    private fun setAnswerReactionDislikeLayout(layout: CommentingReactionLayout) {
        binding.answerReactionDislikeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_bolt), isActive = layout.isActive)
        }
    }

    private fun setAnswerReactionLikeLayout(layout: CommentingReactionLayout) {
        binding.answerReactionLikeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_heart), isActive = layout.isActive)
        }
    }

    private fun setAnswerReactionOneLayout(layout: CommentingReactionLayout) {
        binding.answerReactionOneText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_smile), isActive = layout.isActive)
        }
    }

    private fun setAnswerReactionThreeLayout(layout: CommentingReactionLayout) {
        binding.answerReactionThreeText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_confused), isActive = layout.isActive)
        }
    }

    private fun setAnswerReactionTwoLayout(layout: CommentingReactionLayout) {
        binding.answerReactionTwoText.run {
            text = layout.count.toString()
            setReactionTint(drawable = context.getDrawableOrNull(R.drawable.ic_face_frown_slight), isActive = layout.isActive)
        }
    }

    fun setLayout(layout: Layout) {
        // Both text and visibility come from the label layout on every call; with isVisible false
        // the label is hidden but still holds the new text.
        binding.answerSuperUserLabelText.run {
            text = layout.superUserLabel.text
            isVisible = layout.superUserLabel.isVisible
        }
        binding.answerAuthorNameText.run {
            text = layout.authorName
        }
        binding.answerCreationDateText.run {
            setFormattedDate(date = layout.creationDate)
        }
        binding.answerBodyText.run {
            text = layout.bodyText
        }

        // The five setters touch separate views, so their order has no effect on the result; a
        // count of 0 is still shown as 0 rather than hidden.
        setAnswerReactionLikeLayout(layout = layout.reactionLike)
        setAnswerReactionDislikeLayout(layout = layout.reactionDislike)
        setAnswerReactionOneLayout(layout = layout.reactionOne)
        setAnswerReactionTwoLayout(layout = layout.reactionTwo)
        setAnswerReactionThreeLayout(layout = layout.reactionThree)
    }
}
