/*
 * Scales a random double to the range 0 to 10^16 and zero-pads it to 16 digits, e.g. 42 becomes
 * 0000000000000042.
 */
package app.util

import java.util.Random

object RandomIdGenerator {

    @JvmStatic
    fun generateId(): String {
        val min = 0
        val max = 10_000_000_000_000_000

        val randomId = (min + Random().nextDouble() * (max - min)).toLong()

        return String.format("%016d", randomId)
    }
}
