package app.comments

import core.UserRepository
import io.reactivex.Scheduler
import io.reactivex.subjects.Subject
import app.resources.ResourceProvider
import user.UserViewModel

/**
 * Builds user view models; only the event subject varies per call.
 */
class UserViewModelFactory(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository
) {

    fun create(eventSubject: Subject<Any>): UserViewModel =
        UserViewModel(eventSubject, resourcesProvider, uiScheduler, userRepository)
}
