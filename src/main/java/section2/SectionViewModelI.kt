package section2

import gm0.a_2

/**
 * Each call yields a_2.c(true); the paired factory above yields false.
 */
object SectionViewModelI : () -> a_2<Boolean> {
    override fun invoke(): a_2<Boolean> {
        return a_2.c(true)
    }
}
