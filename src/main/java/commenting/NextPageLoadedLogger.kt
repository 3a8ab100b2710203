/*
 * Writes a fixed debug message to Timber and ignores the item list passed in, including a null
 * one.
 */
package commenting

import app.comments.model.CommentItem
import timber.log.Timber

internal object NextPageLoadedLogger : (List<CommentItem>?) -> Unit {
  override fun invoke(items: List<CommentItem>?) {
    Timber.d(
      "Next page loaded successfully."
    )
  }
}
