package app.home

import gm0.a_2

/**
 * Each call creates a new state holder that starts at true.
 */
private object TrueStateFactory : () -> a_2<Boolean> {
    override fun invoke(): a_2<Boolean> {
        return a_2.c(true)
    }

}
