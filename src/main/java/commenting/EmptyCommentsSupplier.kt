package commenting

import app.comments.model.CommentReactionModel
import gm0.a_2

internal object EmptyCommentsSupplier : () -> a_2<List<CommentReactionModel>> {
  /**
   * Each call builds a fresh wrapper around an empty comment list.
   */
  override fun invoke(): a_2<List<CommentReactionModel>> {
    return a_2.c(emptyList())
  }
}
