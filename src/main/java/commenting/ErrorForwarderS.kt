package commenting

import cp0.a_2

/**
 * Receives a possibly null error and passes it unchanged to the injected log tree.
 */
internal class ErrorForwarderS(
  private val logTree: a_2.b_2
) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    logTree.d(error)
  }
}
