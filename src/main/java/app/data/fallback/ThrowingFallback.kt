/*
 * Handles a DataException by rethrowing it unchanged, so no recovery happens.
 */
package app.data.fallback

import app.data.DataException
import app.data.Fallback

internal class ThrowingFallback<T> : Fallback<T> {

    @Throws(DataException::class)
    override suspend fun handle(ex: DataException): T = throw ex
}
