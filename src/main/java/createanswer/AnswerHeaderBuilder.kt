/*
 * Assembles the answer-creation header layout from string resources and the session's login state.
 * build calls each private helper, and those read the session anew on every call, so the result
 * reflects the current login state and user.
 */
package createanswer

import answercreate.AnswerCreateView
import app.resources.ResourceProvider
import app.ui.nav.UserSession
import ch.blick.news.fr.R

public class AnswerHeaderBuilder(private val resourcesProvider: ResourceProvider, private val userRepository: UserSession) {

    private fun buildFaqText(): AnswerCreateView.Layout.Faq {
        val fullText = getStringOrEmpty(R.string.create_answer_faq_full_text)
        val linkText = getStringOrEmpty(R.string.create_answer_faq_underscored_text)
        return AnswerCreateView.Layout.Faq(fullText = fullText, underscoredText = linkText)
    }

    /**
     * The when covers all three login states, so each state picks its own header string.
     */
    private fun headerResId(): Int = when (userRepository.loginState) {
        UserSession.LoginState.LOGGED_OUT -> R.string.create_answer_header_logged_out
        UserSession.LoginState.LOGGED_IN_EMAIL_ONLY -> R.string.create_answer_header_logged_in_email_only
        UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME -> R.string.create_answer_header_logged_in
    }

    /**
     * A null from the provider becomes "", so the layout never carries null text.
     */
    private fun getStringOrEmpty(resId: Int): String = resourcesProvider.getString(resId) ?: ""

    private fun buildUserName(): String = when(userRepository.loginState){
        UserSession.LoginState.LOGGED_OUT,UserSession.LoginState.LOGGED_IN_EMAIL_ONLY -> ""
        // Only a full-name login yields a name, such as "Ana Lee"; a missing user gives "".
        UserSession.LoginState.LOGGED_IN_WITH_FULL_NAME ->
            userRepository.user?.let {
                "%s %s".format(it.firstName, it.lastName)
            } ?: ""
    }

    /**
     * The header always starts collapsed.
     */
    public fun build(): AnswerCreateView.Layout  = AnswerCreateView.Layout(
        faq = buildFaqText()
        , headerTitleStringId = headerResId()
        , isCollapsed = true
        , userFullName = buildUserName()

    )

    companion object
}
