/*
 * Builds a new BehaviorSubject on each call, seeded with an empty list so every subscriber gets an
 * empty list immediately.
 */
package commenting

import app.comments.model.CommentReactionModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

internal object EmptyCommentsSupplier : () -> BehaviorSubject<List<CommentReactionModel>> {
  override fun invoke(): BehaviorSubject<List<CommentReactionModel>> {
    return BehaviorSubject.createDefault(emptyList())
  }
}
