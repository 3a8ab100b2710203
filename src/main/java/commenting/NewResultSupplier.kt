package commenting

import gm0.b_2
import y6.a_2

internal object NewResultSupplier : () -> b_2<a_2> {
  /**
   * Each call returns a new instance built with no arguments.
   */
  override fun invoke(): b_2<a_2> {
    return b_2()
  }
}
