/*
 * Ignores the initial data it receives, which may be null, and only writes a fixed debug message
 * to Timber.
 */
package commenting

import timber.log.Timber

internal object FirstPageLoadedLogger : (CommentingViewModel.InitialData?) -> Unit {
  override fun invoke(initialData: CommentingViewModel.InitialData?) {
    Timber.d("First page and top comments loaded successfully.")
  }
}
