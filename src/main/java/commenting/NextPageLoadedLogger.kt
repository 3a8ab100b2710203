package commenting

import app.comments.model.CommentItem
import cp0.a_2

internal object NextPageLoadedLogger : (List<CommentItem>?) -> Unit {
  /**
   * The items are ignored; a null or empty list still logs success.
   */
  override fun invoke(items: List<CommentItem>?) {
    a_2.a.a(
      "Next page loaded successfully."
    )
  }
}
