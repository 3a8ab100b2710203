/*
 * Turns an article's comments into one flat list of layout rows for the section's view, and
 * forwards the section's taps to a shared event subject. setComments runs createLayouts, which
 * calls the comment, answer, reaction and label mappers, then pushes the rows into a behavior
 * subject that observeCommentLayouts exposes read-only. Each of the three emit methods wraps this
 * presenter in its own event type, so the receiver learns both which section and which tap sent
 * it. The only state that changes is the latest row list held by the subject.
 */
package commenting3

import app.commenting.CommentingModel
import app.commenting.ui.CommentView
import app.commenting.ui.CommentingAnswerView
import app.commenting.ui.CommentingReactionLayout
import app.commenting.ui.CommentingSuperUserLabelLayout
import app.content.WidgetCommentModel
import app.content.WidgetCommentModel.Reaction.ReactionType
import app.resources.ResourceProvider
import app.widget4.WidgetController
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Presenter of the commenting section of an article: shows the article's comments, each followed
 * by its answers, with a separator between two comments. Taps on a comment, an answer or the
 * button are sent as commenting events; the commenting presenter opens the discussion for them.
 */
class CommentLayoutPresenter(
    override val model: CommentingModel,
    private val eventSubject: Subject<in CommentingEvent>,
    private val resourcesProvider: ResourceProvider,
) : WidgetController {

    /**
     * Starts empty, so the section shows only its button until the comments arrive.
     */
    private val commentLayoutsSubject = BehaviorSubject.createDefault(emptyList<CommentingLayout>())

    /**
     * hide() keeps observers from pushing rows themselves; being a BehaviorSubject, a new observer
     * gets the latest rows at once, or the empty list before any setComments.
     */
    internal fun observeCommentLayouts(): Observable<List<CommentingLayout>> = commentLayoutsSubject.hide()

    /**
     * Replaces the shown comments; an empty list clears the section.
     */
    fun setComments(comments: List<WidgetCommentModel>) {
        // Each call builds new row objects from scratch; nothing from the previous list is reused.
        commentLayoutsSubject.onNext(createLayouts(comments))
    }

    /**
     * Sends the button click event carrying this presenter, so the receiver can tell which section
     * was tapped.
     */
    fun emitCollapseEvent() = eventSubject.onNext(CommentingCtaButtonClickEvent(this))

    /**
     * Sends the answer click event with this presenter as its source.
     */
    fun emitWriteCommentEvent() = eventSubject.onNext(CommentingAnswerClickEvent(this))

    /**
     * Sends the comment click event with this presenter as its source.
     */
    fun emitExpandEvent() = eventSubject.onNext(CommentingCommentClickEvent(this))

    /**
     * Example: comment A with two answers and comment B with none give Comment(A), Answer, Answer,
     * Separator, Comment(B); a separator goes before every comment but the first, so none leads or
     * trails the list.
     */
    internal fun createLayouts(comments: List<WidgetCommentModel>): List<CommentingLayout> =
        comments.flatMapIndexed { index, comment ->
            buildList {
                if (index > 0) add(createSeparator())
                add(CommentingLayout.Comment(toCommentLayout(comment)))
                comment.answers.forEach { answer -> add(CommentingLayout.Answer(toAnswerLayout(answer))) }
            }
        }

    /**
     * A dimension the resource provider returns as null falls back to 0 pixels, giving a separator
     * with no height or margin instead of failing.
     */
    private fun createSeparator() = CommentingLayout.Separator(
        heightPx = resourcesProvider.getDimensionPixels(R.dimen.commenting_section_separator_height) ?: 0,
        marginVerticalPx = resourcesProvider.getDimensionPixels(R.dimen.commenting_section_separator_margin_vertical) ?: 0,
    )

    /**
     * Each of the five reaction slots is looked up by its own type, so a type absent from the map
     * still gets a row with count 0.
     */
    private fun toCommentLayout(comment: WidgetCommentModel) = CommentView.Layout(
        authorName = comment.author.name,
        bodyText = comment.body,
        creationDate = comment.dateCreated,
        reactionDislike = toReactionLayout(comment.reactions, ReactionType.DISLIKE),
        reactionLike = toReactionLayout(comment.reactions, ReactionType.LIKE),
        reactionOne = toReactionLayout(comment.reactions, ReactionType.REACTION_ONE),
        reactionThree = toReactionLayout(comment.reactions, ReactionType.REACTION_THREE),
        reactionTwo = toReactionLayout(comment.reactions, ReactionType.REACTION_TWO),
        superUserLabel = toSuperUserLabelLayout(comment.author),
    )

    private fun toAnswerLayout(answer: WidgetCommentModel.Answer) = CommentingAnswerView.Layout(
        authorName = answer.author.name,
        bodyText = answer.body,
        creationDate = answer.dateCreated,
        reactionDislike = toReactionLayout(answer.reactions, ReactionType.DISLIKE),
        reactionLike = toReactionLayout(answer.reactions, ReactionType.LIKE),
        reactionOne = toReactionLayout(answer.reactions, ReactionType.REACTION_ONE),
        reactionThree = toReactionLayout(answer.reactions, ReactionType.REACTION_THREE),
        reactionTwo = toReactionLayout(answer.reactions, ReactionType.REACTION_TWO),
        superUserLabel = toSuperUserLabelLayout(answer.author),
    )

    /**
     * A missing reaction or count shows as 0; the reaction is active when the user gave it.
     */
    private fun toReactionLayout(
        reactions: Map<ReactionType, WidgetCommentModel.Reaction?>,
        type: ReactionType,
    ): CommentingReactionLayout {
        // A missing key and a present key with a null value both end up as the same zero, inactive
        // layout.
        val reaction = reactions[type]
        return CommentingReactionLayout(count = reaction?.count ?: 0, isActive = reaction?.didUserReacted == true)
    }

    /**
     * Administrators, journalists and moderators get a label; plain users none.
     */
    private fun toSuperUserLabelLayout(author: WidgetCommentModel.Author): CommentingSuperUserLabelLayout {
        // This when is used as a value and has no else branch, so adding a role does not compile
        // until it gets a branch here.
        val labelResId = when (author.type) {
            WidgetCommentModel.Author.Role.ADMIN -> R.string.commenting_comment_super_user_label_administrator
            WidgetCommentModel.Author.Role.JOURNALIST -> R.string.commenting_comment_super_user_label_journalist
            WidgetCommentModel.Author.Role.MODERATOR -> R.string.commenting_comment_super_user_label_moderator
            WidgetCommentModel.Author.Role.USER -> null
        }
        // The string is resolved only for a labelled role; plain users get an invisible label with
        // null text.
        return CommentingSuperUserLabelLayout(
            isVisible = labelResId != null,
            text = labelResId?.let { resourcesProvider.getString(it) },
        )
    }
}
