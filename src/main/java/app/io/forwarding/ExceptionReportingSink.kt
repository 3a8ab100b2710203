/*
 * Forwards close, flush and n0 to the superclass j, which is built on delegate. It catches
 * IOException from each of these calls and reports it through onException instead of throwing.
 */
package app.io.forwarding

import java.io.IOException
import app.bytes.a0_2
import app.bytes.e_2
import app.bytes.j

open class ExceptionReportingSink(
    delegate: a0_2,
    private val onException: (IOException) -> Unit,
) : j(delegate) {
    /**
     * Set before onException runs, so onException fires at most once and every later call returns
     * before reaching super.
     */
    private var failed = false

    @Suppress("TooGenericExceptionCaught")
    override fun close() {
        if (failed) {
            return
        }

        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun flush() {
        if (failed) {
            return
        }

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun n0(
        source: e_2,
        byteCount: Long,
    ) {
        // After a failure, byteCount is still passed to source.a rather than to super.n0.
        if (failed) {
            source.a(byteCount)
            return
        }

        try {
            super.n0(
                source = source,
                byteCount = byteCount,
            )
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
