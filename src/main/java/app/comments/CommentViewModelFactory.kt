/*
 * Builds CommentViewModel instances for comments. Shared services arrive once through the
 * constructor, including the answer and answer-create factories, which are handed on to every
 * comment view model, and separate computation and UI schedulers. Each call supplies the values
 * that differ between comments: the reaction list, discussion type id, event subject, posting
 * flag, metadata and comment model.
 */
package app.comments

import ch.blick.news.news.data.page.Metadata
import app.commenting2.CommentViewModel
import discussion.comments.CommentRepository as CommentingRepository
import app.ui.nav.AppComponents as Configuration
import app.ui.nav.UserSession as UserRepository
import app.ui.nav.Credits as ViewEvent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import ui.mapper.CommentUiMapper as CommentModelMapper
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.resources.ResourceProvider
import subscription.SubscriptionRepository
import app.tracking5.CommentAnalytics as CommentingTracker

class CommentViewModelFactory(
    private val answerViewModelFactory: AnswerViewModelFactory,
    private val answerCreateViewModelFactory: AnswerCreateViewModelFactory,
    private val commentModelMapper: CommentModelMapper,
    private val commentingRepository: CommentingRepository,
    private val commentingTracker: CommentingTracker,
    private val computationScheduler: Scheduler,
    private val configuration: Configuration,
    private val resourcesProvider: ResourceProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    /**
     * toMutableList copies the reactions, so the view model gets its own mutable list, and changes
     * on either side do not reach the other. Because eventSubject is declared as Subject<in
     * ViewEvent>, a subject of ViewEvent or any of its supertypes is accepted.
     */
    fun create(
        commentReactionModels: List<CommentReactionModel>,
        discussionTypeId: Long,
        eventSubject: Subject<in ViewEvent>,
        isPostingEnabled: Boolean,
        metadata: Metadata,
        model: CommentModel
    ): CommentViewModel =
        CommentViewModel(
            answerViewModelFactory,
            answerCreateViewModelFactory,
            commentModelMapper,
            commentReactionModels.toMutableList(),
            commentingRepository,
            commentingTracker,
            computationScheduler,
            configuration,
            discussionTypeId,
            eventSubject,
            isPostingEnabled,
            metadata,
            model,
            resourcesProvider,
            subscriptionRepository,
            uiScheduler,
            userRepository
        )
}
