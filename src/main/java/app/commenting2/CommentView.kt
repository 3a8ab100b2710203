/*
 * Renders one comment row and the answer rows below it from a CommentViewModel, and sends taps
 * back to it as view ids. bindViewModel first clears any previous comment, builds the answer rows
 * and the answer-writing row in the replies container, then subscribes to the layout,
 * answers-paging and action streams, keeping the subscriptions in one composite. answerViews
 * mirrors the answer rows in the container in order, with the writing row always after them.
 * release and clear end the subscriptions, and clear also removes every row so the view can be
 * reused.
 */
package app.commenting2

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import answer.ui.AnswerReactionPresenter
import answer.ui.AnswerView
import answercreate.AnswerCreateView
import app.databinding2.AnswerCreateBinding
import app.databinding2.AnswerItemBinding
import app.databinding2.CommentItemBindingBase
import app.extensions.addTo
import app.extensions.getStringSafe
import app.extensions.setThrottledFunctionClickListener
import app.ui.util.setCompoundDrawablesColor
import ch.blick.news.fr.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/**
 * One comment of the commenting list with its answers below it. It renders the layouts of its
 * CommentViewModel and passes taps on its buttons and reactions back to it by view id.
 */
class CommentView(private val binding: CommentItemBindingBase) {

    /**
     * The comment's root view, to be placed in the list.
     */
    val itemView: View
        get() = binding.root

    /**
     * Holds this view's own stream subscriptions; release ends them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept in the same order as the answer rows in repliesContainer; its size is the index where
     * the next answer is inserted.
     */
    private val answerViews = mutableListOf<AnswerView>()
    private var answerCreateView: AnswerCreateView? = null
    var viewModel: CommentViewModel? = null
        private set

    /**
     * Subscribes last, so layouts delivered on subscription already find the answer rows and the
     * writing row in place. Errors are logged, and RxJava then ends that stream.
     */
    fun bindViewModel(viewModel: CommentViewModel) {
        // A recycled view may still show the answers and streams of its previous comment.
        clear()
        this.viewModel = viewModel
        bindClickListeners(viewModel)
        addAnswers(viewModel.answerItems)
        addAnswerCreateView(viewModel)
        viewModel.observeLayout()
            .subscribe(::setLayout, Timber::e)
            .addTo(disposables)
        viewModel.observeAnswersPageLayout()
            .subscribe(::setAnswersVisibilityLayout, Timber::e)
            .addTo(disposables)
        viewModel.observeActions()
            .subscribe(::handleAction, Timber::e)
            .addTo(disposables)
    }

    /**
     * Ends the subscriptions of this view and of its answer rows; the rows stay in place.
     */
    fun release() {
        // clear, not dispose, so the same composite can take the subscriptions of the next bind.
        disposables.clear()
        // Each answer row is refreshed, but the rows and the list are kept.
        answerViews.forEach(AnswerView::refresh)
        answerCreateView?.clearDisposables()
    }

    /**
     * Releases the view and removes the answer rows, so it can show another comment.
     */
    fun clear() {
        // Subscriptions end before their rows are removed.
        release()
        answerViews.clear()
        answerCreateView?.refresh()
        answerCreateView = null
        // Removes the answer rows and the writing row together, matching the emptied list above.
        binding.repliesContainer.removeAllViews()
        viewModel = null
    }

    /**
     * The when has no else, so other action types are ignored.
     */
    private fun handleAction(action: CommentingAction) {
        when (action) {
            is AddNewAnswersAction -> addAnswers(action.answers)
            is ShowSnackbarAction -> Snackbar.make(binding.root, action.message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * With two answers shown and the writing row at index 2, a new answer goes to index 2 and the
     * writing row moves to 3.
     */
    private fun addAnswers(answers: List<AnswerReactionPresenter>) {
        val inflater = LayoutInflater.from(binding.root.context)
        answers.forEach { answer ->
            val answerRoot = inflater.inflate(R.layout.commenting_answer_item, binding.repliesContainer, false)
            // Each row gets its own binding over the inflated root; null is passed as its first
            // argument.
            val answerView = AnswerView(AnswerItemBinding(null, answerRoot))
            answerView.setViewModel(answer)
            // Answers go above the row for writing an answer, which stays last.
            binding.repliesContainer.addView(answerRoot, answerViews.size)
            answerViews.add(answerView)
        }
    }

    private fun addAnswerCreateView(viewModel: CommentViewModel) {
        val createBinding = AnswerCreateBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.repliesContainer,
            false
        )
        // Bound to the comment view model's view property, not to the CommentViewModel itself.
        answerCreateView = AnswerCreateView(createBinding).also { it.bindViewModel(viewModel.view) }
        // Appended without an index, so it is last until addAnswers inserts before it.
        binding.repliesContainer.addView(createBinding.root)
    }

    private fun setAnswersVisibilityLayout(layout: AnswersVisibilityLayout) {
        binding.setCommentState(layout)
        // Applies the new state now, not on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Every field is set on each layout, so a reused row never keeps values from its previous
     * comment.
     */
    private fun setLayout(layout: Layout2) {
        binding.rootLayout.isVisible = layout.isVisible
        binding.authorNameText.text = layout.name
        binding.bodyText.text = layout.body
        binding.dateCreatedText.text = layout.date
        binding.separatorView.isVisible = layout.isSeparatorVisible
        // Each of the five reactions goes to its own TextView; a count of 12 is shown as "12",
        // dimmed by its alpha.
        setReaction(binding.reactionDislikeText, layout.reactions.dislike)
        setReaction(binding.reactionLikeText, layout.reactions.like)
        setReaction(binding.reactionOneText, layout.reactions.reactionOne)
        setReaction(binding.reactionTwoText, layout.reactions.reactionTwo)
        setReaction(binding.reactionThreeText, layout.reactions.reactionThree)
        // The delete button follows the edit flag.
        binding.deleteButton.isVisible = layout.buttonsVisibility.hasEdit
        binding.replyButton.isVisible = layout.buttonsVisibility.hasReply
        binding.reportButton.isVisible = layout.buttonsVisibility.hasReport
        binding.superUserLabelText.run {
            isVisible = layout.superUserLabel.isVisible
            // Cleared when there is no label, as views are reused across comments.
            text = layout.superUserLabel.textResId?.let(context::getStringSafe)
        }
    }

    private fun setReaction(textView: TextView, reaction: Layout2.Reaction) {
        textView.text = reaction.count.toString()
        textView.alpha = reaction.alpha
        // iconTintColor is a color resource id, not a color value.
        textView.setCompoundDrawablesColor(reaction.iconTintColor)
    }

    /**
     * Listeners capture this viewModel; bindViewModel sets them again for each new one.
     */
    private fun bindClickListeners(viewModel: CommentViewModel) {
        listOf(
            binding.deleteButton,
            binding.replyButton,
            binding.reportButton,
            binding.reactionDislikeText,
            binding.reactionLikeText,
            binding.reactionOneText,
            binding.reactionTwoText,
            binding.reactionThreeText,
            binding.upvoteButton
        ).forEach { view ->
            view.setThrottledFunctionClickListener {
                // The view model decides what to do from the id of the tapped view.
                viewModel.onActionClicked(view.id)
            }
        }
    }

    /**
     * The loading indicator and the "more answers" button below the answers.
     */
    data class AnswersVisibilityLayout(
        val isLoadingVisible: Boolean,
        val isLoadMoreButtonVisible: Boolean
    )

    /**
     * A full snapshot of one comment row, as applied by setLayout.
     */
    data class Layout2(
        val buttonsVisibility: ButtonsVisibility,
        val body: String,
        val date: String?,
        val isSeparatorVisible: Boolean,
        val isVisible: Boolean,
        val name: String,
        val reactions: Reactions,
        val superUserLabel: SuperUserLabel
    ) {

        data class ButtonsVisibility(
            val hasEdit: Boolean,
            val hasReply: Boolean,
            val hasReport: Boolean
        )

        /**
         * alpha sets the opacity of the count text; count is shown as plain text.
         */
        data class Reaction(
            val alpha: Float,
            val count: Int,
            val isActive: Boolean,
            @ColorRes val iconTintColor: Int
        )

        data class Reactions(
            val dislike: Reaction,
            val like: Reaction,
            val reactionOne: Reaction,
            val reactionTwo: Reaction,
            val reactionThree: Reaction
        )

        /**
         * A null textResId leaves the label text empty.
         */
        data class SuperUserLabel(
            val isVisible: Boolean,
            @StringRes val textResId: Int?
        )
    }
}
