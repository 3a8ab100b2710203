/*
 * Creates AnswerViewModel instances for single answers. Six dependencies are fixed when the
 * factory is built and reused for every view model: mapper, repository, tracker, resources, UI
 * scheduler and user session. Each call adds the answer's own values. The factory keeps no state
 * beyond these references, so one instance can serve any number of answers.
 */
package app.comments

import answer.ui.AnswerReactionPresenter as AnswerViewModel
import ch.blick.news.news.data.page.Metadata
import discussion.comments.CommentReaction as AnswerReaction
import discussion.comments.CommentRepository as CommentingRepository
import app.ui.nav.UserSession as UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import ui.mapper.AnswerUiMapper as AnswerModelMapper
import app.comments.model.AnswerModel
import app.resources.ResourceProvider
import app.tracking5.CommentAnalytics as CommentingTracker

class AnswerViewModelFactory(
    private val answerModelMapper: AnswerModelMapper,
    private val commentingRepository: CommentingRepository,
    private val commentingTracker: CommentingTracker,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    /**
     * answerReaction may be null and is forwarded unchanged. Arguments go to the constructor by
     * position, with eventSubject placed after model, so any reordering here must keep that order.
     */
    fun create(
        answerReaction: AnswerReaction?,
        eventSubject: Subject<Any>,
        isPostingEnabled: Boolean,
        metadata: Metadata,
        model: AnswerModel
    ): AnswerViewModel =
        AnswerViewModel(
            answerReaction,
            answerModelMapper,
            commentingRepository,
            commentingTracker,
            isPostingEnabled,
            metadata,
            model,
            eventSubject,
            resourcesProvider,
            uiScheduler,
            userRepository
        )
}
