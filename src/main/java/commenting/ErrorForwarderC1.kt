/*
 * Passes the given throwable straight to the injected Timber forest's error log.
 */
package commenting

import timber.log.Timber

internal class ErrorForwarderC1(
  private val logTree: Timber.Forest
) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    logTree.e(error)
  }
}
