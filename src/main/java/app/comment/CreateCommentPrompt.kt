package app.comment

import androidx.annotation.StringRes
import app.resources.ResourceProvider
import app.ui.nav.UserSession
import ch.blick.news.fr.R
import comment.create.CommentCreateView

/**
 * Builds the create-comment layout from string resources and the user's login state.
 *
 * Logged-out and email-only users get an empty user name; users with a full name
 * get both name parts joined by a space.
 */
class CreateCommentPrompt(
    private val resourcesProvider: ResourceProvider,
    private val userRepository: UserSession,
) {
    fun build(): CommentCreateView.Layout = CommentCreateView.Layout(
        faq = buildFaq(),
        headerTitleStringId = buildHeaderResId(),
        isCollapsed = true,
        userFullName = buildUserName(),
    )

    /**
     * Exhaustive over LoginState, so adding a state fails compilation until a header is chosen.
     */
    private fun buildHeaderResId(): Int = when (userRepository.loginState) {
        UserSession.LoginState.LOGGED_OUT -> R.string.create_comment_header_logged_out
        UserSession.LoginState.LOGGED_IN_EMAIL_ONLY -> R.string.create_comment_header_logged_in_email_only
        UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME -> R.string.create_comment_header_logged_in
    }

    /**
     * Login state is read again here rather than shared with buildHeaderResId, so the name and
     * header can disagree if the state changes between the two reads.
     */
    private fun buildUserName(): String = when (userRepository.loginState) {
        UserSession.LoginState.LOGGED_OUT, UserSession.LoginState.LOGGED_IN_EMAIL_ONLY -> ""
        // If getUser() returns null despite this state, the name falls back to an empty string
        // rather than failing.
        UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME ->
            userRepository.user?.let { "%s %s".format(it.firstName, it.lastName) } ?: ""
    }

    private fun buildFaq(): CommentCreateView.Layout.Faq = CommentCreateView.Layout.Faq(
        fullText = getString(R.string.create_comment_faq_full_text),
        underscoredText = getString(R.string.create_comment_faq_underscored_text),
    )

    /**
     * A null resource string becomes empty, so the FAQ text is never null.
     */
    private fun getString(@StringRes id: Int): String = resourcesProvider.getString(id).orEmpty()

    companion object
}
