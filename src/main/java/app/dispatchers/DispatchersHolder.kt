/*
 * Bundles coroutine dispatchers; each defaults to the matching kotlinx Dispatchers member and can
 * be swapped through the constructor.
 */
package app.dispatchers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

data class DispatchersHolder(
    val io: CoroutineDispatcher = Dispatchers.IO,
    private val default: CoroutineDispatcher = Dispatchers.Default,
    private val unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
    val main: CoroutineDispatcher = Dispatchers.Main
)
