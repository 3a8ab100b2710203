package commenting

import gm0.a_2

internal object NewCommentsSupplier : () -> a_2<List<Syncable>> {
  /**
   * Each call returns a new instance built with no arguments.
   */
  override fun invoke(): a_2<List<Syncable>> {
    return a_2()
  }
}
