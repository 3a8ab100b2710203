package app.widget4

import io.reactivex.rxjava3.core.Single

/**
 * The enabled state is delivered through Single rather than read once.
 */
interface FlagProvider {
    fun observeEnabled(): Single<Boolean>
}
