package action2

import action.NewsContainerViewModelAction
import ch.blick.news.news.data.page.Metadata

/**
 * Opens the comments of a discussion.
 */
data class GoToCommentingAction(val discussionTypeId: Long, val metadata: Metadata) : NewsContainerViewModelAction
