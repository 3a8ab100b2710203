package app.article2

import cp0.a_2

// synthetic class from a bound callable reference
private class ThrowableForwarder9(private val receiver: Any) : (Throwable) -> Unit {
    /**
     * Passes the throwable unchanged to d on the receiver, which must be an a_2.b_2.
     */
    override fun invoke(p1: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (receiver as a_2.b_2).d(p1)
    }
}
