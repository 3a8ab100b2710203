/*
 * Produces CommentCreateViewModel instances that share one layout provider, resource provider, UI
 * scheduler and user session. Only the event subject differs between calls.
 */
package app.comments

import comment.create.CommentCreatePresenter as CommentCreateViewModel
import app.comment.CreateCommentPrompt as CommentCreateLayoutProvider
import app.ui.nav.UserSession as UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ResourceProvider

class CommentCreateViewModelFactory(
    private val commentCreateLayoutProvider: CommentCreateLayoutProvider,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    /**
     * Each call returns a new view model bound to the given subject.
     */
    fun create(eventSubject: Subject<Any>): CommentCreateViewModel =
        CommentCreateViewModel(commentCreateLayoutProvider, eventSubject, resourcesProvider, uiScheduler, userRepository)
}
