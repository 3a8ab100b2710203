package app.comments

import app.resources.ResourceProvider
import app.ui.nav.UserSession
import dorrotro.CommentingLoginBlockerViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject

/**
 * Builds the view model of the commenting screen's subscription blocker; only the event subject
 * varies per call.
 */
class CommentReactionViewModelFactory(
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val userRepository: UserSession,
) {

    fun create(eventSubject: Subject<Any>): CommentingLoginBlockerViewModel =
        CommentingLoginBlockerViewModel(eventSubject, resourcesProvider, uiScheduler, userRepository)
}
