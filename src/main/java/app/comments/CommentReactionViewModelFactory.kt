/*
 * Creates CommentingLoginBlockerViewModel instances, imported as UserViewModel, and shares one
 * resource provider, UI scheduler and UserSession among every model it creates.
 */
package app.comments

import app.ui.nav.UserSession as UserRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import app.resources.ResourceProvider
import dorrotro.CommentingLoginBlockerViewModel as UserViewModel

/**
 * Builds user view models; only the event subject varies per call.
 */
class CommentReactionViewModelFactory(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    /**
     * Each call returns a new model tied to the given event subject.
     */
    fun create(eventSubject: Subject<Any>): UserViewModel =
        UserViewModel(eventSubject, resourcesProvider, uiScheduler, userRepository)
}
