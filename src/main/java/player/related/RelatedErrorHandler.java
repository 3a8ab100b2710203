/*
 * Maps a failed related-feed request to reported error codes. A runtime-exception cause with "Bad
 * URL" in the message is reported as a malformed URL and ends handling. Otherwise a 4xx or 5xx
 * response status and a ConnectionError are each checked on their own.
 */
package player.related;

import errors.ErrorReporter;

import network.ConnectionError;
import network.NetworkResponse;
import network.RequestError;

public final class RelatedErrorHandler {

    public final RelatedCallbacks callbacks;
    public final ErrorReporter errorReporter;

    public RelatedErrorHandler(RelatedCallbacks callbacks, ErrorReporter errorReporter) {
        this.callbacks = callbacks;
        this.errorReporter = errorReporter;
    }

    public void handleLoadError(RequestError error) {
        if (error.getCause() instanceof RuntimeException
                && error.getMessage() != null
                && error.getMessage().contains("Bad URL")) {
            errorReporter.reportError(302003, "Error code: 302003 Related malformed URL");
            return;
        }
        // These checks do not exclude each other: a ConnectionError that carries a 503 response
        // reports both 302599 and 302001, while a failure with no response that is not a
        // ConnectionError reports nothing.
        NetworkResponse response = error.response;
        if (response != null) {
            if (response.statusCode >= 400 && response.statusCode <= 499) {
                errorReporter.reportError(302400, "Error code: 302400 Related Feed NetworkError");
            }
            if (response.statusCode >= 500 && response.statusCode <= 599) {
                errorReporter.reportError(302599, "Error code: 302599 Related Feed NetworkError");
            }
        }
        if (error instanceof ConnectionError) {
            errorReporter.reportError(302001, "Error code: 302001 Related Feed NetworkError");
        }
    }
}
