package app.network2

import httplogging.HttpLogger
import logging.Logger

class LogMessageForwarder : HttpLogger.Sink {

    /**
     * Passes every HTTP log line through unchanged to the app logger.
     */
    override fun log(message: String) {
        Logger.log(message = message)
    }
}
