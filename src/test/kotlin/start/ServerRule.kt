package start

import app.config4.SERVER_URL_PROPERTY
import contentserver.ContentServer
import org.junit.rules.ExternalResource
import java.net.ServerSocket

/**
 * The content server stand-in for a test class, with the app's base URLs pointed at it while the class runs. Every class's
 * server listens on the same port: the app keeps some base URLs in static state (taken once per process), which must stay
 * valid for the next classes.
 */
class ServerRule(val server: ContentServer = ContentServer()) : ExternalResource() {
    override fun before() {
        System.setProperty(SERVER_URL_PROPERTY, server.start(port))
    }

    override fun after() {
        System.clearProperty(SERVER_URL_PROPERTY)
        server.stop()
    }

    private companion object {
        /**
         * A free port, taken once per process. Each server binds it by number (so with address reuse, which a server on
         * port 0 lacks), so that the connections the last one closed don't keep the next one from binding it.
         */
        val port: Int by lazy { ServerSocket(0).use { it.localPort } }
    }
}
