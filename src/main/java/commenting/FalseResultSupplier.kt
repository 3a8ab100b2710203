package commenting

import gm0.a_2

internal object FalseResultSupplier : () -> a_2<Boolean> {
  override fun invoke(): a_2<Boolean> {
    // Each call wraps false, giving a fixed negative result.
    return a_2.c(false)
  }
}
