package app.net.error;

/**
 * Thrown when a response has an invalid content type.
 */
public final class InvalidContentTypeException extends NetworkException {
    public InvalidContentTypeException(String contentType) {
        // The error code 2003 sets this failure apart from other network errors.
        super("Invalid content type: " + contentType, 2003);
    }
}
