package action

import gm0.a_2

/**
 * Singleton supplier; each call builds a fresh a_2 through a_2.c with false.
 */
object FalseSupplier : () -> a_2<Boolean> {
    override fun invoke(): a_2<Boolean> {
        return a_2.c(false)
    }
}
