package app.widget4

import gl0.v_2

/**
 * The enabled state is delivered through v_2 rather than read once.
 */
interface FlagProvider {
    fun observeEnabled(): v_2<Boolean>
}
