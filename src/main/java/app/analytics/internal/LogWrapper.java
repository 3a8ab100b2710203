/*
 * Binds a level and two flags to one Logger, so callers pass only a message, a format object and
 * up to two arguments. Each method fills any unused argument slot with null.
 */
package app.analytics.internal;

/**
 * Passes messages with a fixed level and fixed flags to a shared logger.
 */
public final class LogWrapper {

    public final int level;
    public final boolean includeDetails;
    public final boolean redact;
    public final Logger logger;

    public LogWrapper(Logger logger, int level, boolean includeDetails, boolean redact) {
        this.logger = logger;
        this.level = level;
        this.includeDetails = includeDetails;
        this.redact = redact;
    }

    public final void log(Object format, String message) {
        // The wrapper takes format first, but Logger.log receives message before format; keep that
        // swap in any new overload.
        logger.log(this.level, this.includeDetails, this.redact, message, format, null, null);
    }

    public final void logWithArg(Object format, String message, Object arg1) {
        logger.log(this.level, this.includeDetails, this.redact, message, format, arg1, null);
    }

    public final void logWithArgs(Object format, String message, Object arg1, Object arg2) {
        logger.log(this.level, this.includeDetails, this.redact, message, format, arg1, arg2);
    }

    public final void logMessage(String message) {
        logger.log(this.level, this.includeDetails, this.redact, message, null, null, null);
    }
}
