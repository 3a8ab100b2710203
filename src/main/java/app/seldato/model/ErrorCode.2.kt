package app.seldato.model

/**
 * Common shape for errors identified by an integer code.
 */
interface ErrorCode {
    val code: Int
}
