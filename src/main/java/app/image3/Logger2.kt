package app.image3

/**
 * A simple logger that can be used to log messages from the image loader.
 */
interface Logger2 {

    /**
     * The minimum level that this logger will record.
     */
    val minPriority: Int

    /**
     * Record a log message.
     *
     * @param tag The tag associated with the log.
     * @param priority The log level.
     * @param message The log message.
     * @param throwable An optional exception associated with the log.
     */
    fun log(tag: String, priority: Int, message: String, throwable: Throwable?)
}
