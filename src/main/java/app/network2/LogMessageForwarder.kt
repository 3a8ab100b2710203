/*
 * Passes each OkHttp logging interceptor message unchanged to the app Logger.
 */
package app.network2

import okhttp3.logging.HttpLoggingInterceptor
import logging.Logger

class LogMessageForwarder : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Logger.log(message = message)
    }
}
