package commenting

import cp0.a_2

internal object RefreshCompletedLogger : (CommentingViewModel.InitialData?) -> Unit {
  /**
   * The data is ignored, so a null value still logs success.
   */
  override fun invoke(initialData: CommentingViewModel.InitialData?) {
    a_2.a.a(
      "Refresh completed successfully."
    )
  }
}
