package errors

/**
 * The server answered that the requested page does not exist (HTTP 404), as opposed to a network
 * or server failure.
 */
class PageNotFoundException : Exception("The requested page does not exist")
