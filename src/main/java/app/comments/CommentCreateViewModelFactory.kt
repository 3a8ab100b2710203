package app.comments

import commentcreate.CommentCreateViewModel
import commentcreatelayout.CommentCreateLayoutProvider
import core.UserRepository
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject
import app.resources.ResourceProvider

/**
 * Builds comment-creation view models; only the event subject varies per call.
 */
class CommentCreateViewModelFactory(
    private val commentCreateLayoutProvider: CommentCreateLayoutProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    fun create(eventSubject: Subject<Any>): CommentCreateViewModel =
        CommentCreateViewModel(commentCreateLayoutProvider, eventSubject, resourcesProvider, uiScheduler, userRepository)
}
