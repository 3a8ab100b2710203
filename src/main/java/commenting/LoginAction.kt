/*
 * CommentingViewModelAction carrying a discussion type id and Metadata, and equality compares
 * both.
 */
package commenting

import ch.blick.news.news.data.page.Metadata

data class LoginAction(val discussionTypeId: Long, val metadata: Metadata) : CommentingViewModelAction
