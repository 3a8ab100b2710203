/*
 * Data class implementing ErrorCode, so equality and hashing rest only on code.
 */
package app.seldato.model

data class PlayingError(
    override val code: Int,
) : ErrorCode
