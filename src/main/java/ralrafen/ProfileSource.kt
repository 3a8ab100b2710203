package ralrafen

import app.comments.model.CommentReactionModel
import app.ui.nav.UserSession
import discussion.comments.CommentRepository
import io.reactivex.rxjava3.core.Single

/**
 * Fetches the reactions the current user gave in a discussion. Reactions belong to a user, so a
 * logged-out user has none and no request is made.
 */
class ProfileSource(
    private val commentingRepository: CommentRepository,
    private val userRepository: UserSession,
) {

    fun fetchReactions(discussionTypeId: Long, force: Boolean): Single<List<CommentReactionModel>> =
        if (userRepository.isLoggedIn) {
            commentingRepository.getComments(discussionTypeId, force)
        } else {
            Single.just(emptyList())
        }
}
