/*
 * Tests CommentCreatePresenter's reaction to a tap on the create comment header, with the
 * presenter in isolation. tapCreate builds every piece for one login state: a fixed UserSession
 * stub, a real ResourceProvider, a PublishSubject for events and a trampoline scheduler. It
 * subscribes test observers before the click and returns every event and action recorded. A
 * signed-out reader should produce only a login required event, and a signed-in one only the
 * proceed action.
 */
package comment.create

import app.comment.CreateCommentPrompt
import app.resources.ResourceProvider
import app.ui.nav.UserSession
import app.util.view.Optional
import ch.blick.news.fr.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentCreatePresenterTest {

    /**
     * Every stream emits its one fixed value at once and completes; the user is always absent, so
     * only the login state differs between cases.
     */
    private class Session(override val loginState: UserSession.LoginState) : UserSession {
        override val loginStateFlow: Observable<UserSession.LoginState> = Observable.just(loginState)
        /**
         * Any state other than LOGGED_OUT counts as logged in.
         */
        override val isLoggedIn = loginState != UserSession.LoginState.LOGGED_OUT
        override val isLoggedInFlow: Observable<Boolean> = Observable.just(isLoggedIn)
        override val user: UserSession.User? = null
        override val userFlow: Observable<Optional<UserSession.User>> = Observable.just(Optional())
    }

    /**
     * Builds a new presenter on each call, so the two tests share no state.
     */
    private fun tapCreate(state: UserSession.LoginState): Pair<List<Any>, List<CommentAction>> {
        val resources = ResourceProvider(RuntimeEnvironment.getApplication())
        val events = PublishSubject.create<Any>()
        val session = Session(state)
        val presenter = CommentCreatePresenter(CreateCommentPrompt(resources, session), events, resources, Schedulers.trampoline(), session)
        // Observers attach before onClick; the PublishSubject does not replay, so a later
        // subscriber would miss the synchronous emission.
        val eventsSeen = events.test()
        val actions = presenter.observeActions().test()
        presenter.onClick(R.id.create_comment_header)
        return eventsSeen.values() to actions.values()
    }

    @Test
    fun signedOutUserIsAskedToLogInInsteadOfPosting() {
        val (events, actions) = tapCreate(UserSession.LoginState.LOGGED_OUT)
        // Comparing pairs checks both lists in one assert, and a failure message shows both.
        assertEquals(listOf<Any>(LoginRequiredEvent) to emptyList<CommentAction>(), events to actions)
    }

    @Test
    fun signedInUserProceedsToWriting() {
        val (events, actions) = tapCreate(UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME)
        assertEquals(emptyList<Any>() to listOf<CommentAction>(ProceedAction), events to actions)
    }
}
