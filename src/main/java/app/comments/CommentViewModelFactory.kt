package app.comments

import ch.blick.news.news.data.page.Metadata
import app.commenting2.CommentViewModel
import commentingdata.CommentingRepository
import core.Configuration
import core.UserRepository
import core.ViewEvent
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject
import mappers.CommentModelMapper
import app.comments.model.CommentModel
import app.comments.model.CommentReactionModel
import app.resources.ResourceProvider
import subscription.SubscriptionRepository
import tracking.CommentingTracker

/**
 * Also holds the answer and answer-create factories, which are handed to each comment view model.
 */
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
     * The reaction list is copied into a new mutable list, so changes made by the view model never
     * affect the caller's list. eventSubject accepts ViewEvent or any supertype, unlike the
     * Subject<Any> the other factories take.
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
