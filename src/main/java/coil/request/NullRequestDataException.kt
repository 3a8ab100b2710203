package coil.request

/**
 * A [RuntimeException] that's thrown when the data associated with a request is null.
 */
internal class NullRequestDataException : RuntimeException("The request's data is null.")
