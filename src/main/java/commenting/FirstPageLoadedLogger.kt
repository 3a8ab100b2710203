package commenting

import cp0.a_2

internal object FirstPageLoadedLogger : (CommentingViewModel.InitialData?) -> Unit {
  /**
   * The loaded data is ignored, so a null value still logs success.
   */
  override fun invoke(initialData: CommentingViewModel.InitialData?) {
    a_2.a.a("First page and top comments loaded successfully.")
  }
}
