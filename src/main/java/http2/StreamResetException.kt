/*
 * An IOException that carries the ErrorCode of a stream reset; the code also appears in its
 * message.
 */
package http2

import java.io.IOException

internal class StreamResetException(
    @JvmField val errorCode: ErrorCode,
) : IOException("stream was reset: $errorCode")
