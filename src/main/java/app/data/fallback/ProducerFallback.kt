/*
 * Recovers from a DataException by handing it to the supplied function and returning that
 * function's result.
 */
package app.data.fallback

import app.data.DataException
import app.data.Fallback
import java.io.IOException

internal class ProducerFallback<T>(private val produceNewData: (DataException) -> T) : Fallback<T> {

    @Throws(IOException::class)
    override suspend fun handle(ex: DataException): T = produceNewData(ex)
}
