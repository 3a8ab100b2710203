/*
 * Builds CommentingViewModel.InitialData from the reaction list and the first commenting page,
 * passing both unchanged in that order.
 */
package commenting

import app.comments.model.CommentReactionModel
import app.comments.model.CommentingPage

private object ReactionPageFactory : (List<CommentReactionModel>, CommentingPage) -> CommentingViewModel.InitialData
by { commentReactionModels, firstCommentingPage ->
    CommentingViewModel.InitialData(
        commentReactionModels,
        firstCommentingPage
    )
}
