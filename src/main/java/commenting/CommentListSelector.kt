/*
 * Maps a commenting page to its item list by returning its commentingItemModels property as is,
 * with no filtering.
 */
package commenting

import app.comments.model.CommentItem
import app.comments.model.CommentingPage

internal object CommentListSelector : (CommentingPage) -> List<CommentItem> {
  override fun invoke(commentingPage: CommentingPage): List<CommentItem> {
    return commentingPage.commentingItemModels
  }
}
