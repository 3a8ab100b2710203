package start

import app.config4.SERVER_URL_PROPERTY
import contentserver.ContentServer
import org.junit.rules.ExternalResource

/** The content server stand-in for a test class, with the app's base URLs pointed at it while the class runs. */
class ServerRule(val server: ContentServer = ContentServer()) : ExternalResource() {
    override fun before() {
        System.setProperty(SERVER_URL_PROPERTY, server.start())
    }

    override fun after() {
        System.clearProperty(SERVER_URL_PROPERTY)
        server.stop()
    }
}
