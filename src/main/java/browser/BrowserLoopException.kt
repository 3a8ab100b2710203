/*
 * Exception raised when a browser intent would reopen an excluded app.
 */
package browser

class BrowserLoopException(
    message: String,
) : Exception(message)
