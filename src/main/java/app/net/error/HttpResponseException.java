package app.net.error;

import java.util.List;
import java.util.Map;

/**
 * Thrown for a response with the given response code; keeps its headers.
 */
public final class HttpResponseException extends NetworkException {
    public final int statusCode;
    /**
     * Stores the reference as given; may be null if the caller passed null.
     */
    public final Map<String, List<String>> headers;

    public HttpResponseException(int statusCode, ErrorCause cause, Map<String, List<String>> headers) {
        // Passes code 2004; the status code and headers are kept unchanged for callers.
        super("Response code: " + statusCode, cause, 2004);
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
