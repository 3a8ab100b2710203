/*
 * Callback interface for per-stream events: request headers, response headers, data and resets,
 * each keyed by stream id. The header and data callbacks carry a last flag.
 */
package http2

import java.io.IOException
import buffer.ByteSource

interface StreamObserver {
    fun onRequest(
        streamId: Int,
        requestHeaders: List<Header2>,
    ): Boolean

    fun onHeaders(
        streamId: Int,
        responseHeaders: List<Header2>,
        last: Boolean,
    ): Boolean

    @Throws(IOException::class)
    fun onData(
        streamId: Int,
        source: ByteSource,
        byteCount: Int,
        last: Boolean,
    ): Boolean

    fun onReset(
        streamId: Int,
        errorCode: ErrorCode,
    )

    companion object {
        // A shared stateless instance, exposed as a static field for Java callers.
        @JvmField
        val noOp: StreamObserver = NoOpStreamObserver()

        class NoOpStreamObserver : StreamObserver {
            override fun onRequest(
                streamId: Int,
                requestHeaders: List<Header2>,
            ): Boolean = true

            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header2>,
                last: Boolean,
            ): Boolean = true

            @Throws(IOException::class)
            override fun onData(
                streamId: Int,
                source: ByteSource,
                byteCount: Int,
                last: Boolean,
            ): Boolean {
                // Consumes the payload so the source moves past this data even though nothing is
                // kept. Every callback in this class returns true.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onReset(
                streamId: Int,
                errorCode: ErrorCode,
            ) = Unit
        }
    }
}
