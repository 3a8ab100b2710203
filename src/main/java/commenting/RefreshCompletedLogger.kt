/*
 * Logs a fixed debug message to Timber and discards the initial data argument, so a null value is
 * accepted.
 */
package commenting

import timber.log.Timber

internal object RefreshCompletedLogger : (CommentingViewModel.InitialData?) -> Unit {
  override fun invoke(initialData: CommentingViewModel.InitialData?) {
    Timber.d(
      "Refresh completed successfully."
    )
  }
}
