package app.io.forwarding

import java.io.IOException
import app.bytes.a0_2

interface SinkProvider {
    fun cancel()

    /**
     * @throws IOException if a sink cannot be opened.
     */
    @Throws(IOException::class)
    fun openSink(): a0_2
}
