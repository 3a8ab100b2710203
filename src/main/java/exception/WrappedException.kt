package exception

/**
 * Note the parameter order, cause then message, which is the reverse of Exception's.
 */
open class WrappedException(cause: Throwable? = null, message: String? = null) : Exception(message, cause)
