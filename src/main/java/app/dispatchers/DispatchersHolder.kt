package app.dispatchers

import jm0.b1_2
import jm0.i0_2

/**
 * Every dispatcher has a default, so callers such as tests can replace any one of them alone.
 */
data class DispatchersHolder(
    val io: i0_2 = b1_2.b(),
    private val default: i0_2 = b1_2.a(),
    private val unconfined: i0_2 = b1_2.d(),
    val main: i0_2 = b1_2.c()
)
