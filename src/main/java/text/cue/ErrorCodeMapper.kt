package text.cue

import app.seldato.model.ConstantCodeError
import app.seldato.model.DefaultError
import app.seldato.model.ErrorCode
import app.seldato.model.GeolocationNonRecoverableError
import app.seldato.model.LoadingNonRecoverableError
import app.seldato.model.LoadingRecoverableError
import app.seldato.model.NetworkNonRecoverableError
import app.seldato.model.NetworkRecoverableError
import app.seldato.model.PlayingError

/**
 * Sorts a numeric player error code into the error kinds the error views and the retry logic know.
 * The player's codes are six digits: the leading digits give the stage (22xxxx network, 23xxxx
 * loading, 24xxxx and up playback), and for network and loading errors the last three digits carry
 * the HTTP status.
 */
class ErrorCodeMapper {

    fun map(errorCode: Int): ErrorCode {
        val httpStatus = errorCode % 1000
        return when {
            errorCode == GEO_BLOCKED_CODE -> ConstantCodeError()
            errorCode in NETWORK_CODES -> if (httpStatus in CLIENT_ERROR_STATUS) {
                NetworkNonRecoverableError(errorCode)
            } else {
                NetworkRecoverableError(errorCode)
            }
            errorCode in LOADING_CODES -> when (httpStatus) {
                FORBIDDEN_STATUS -> GeolocationNonRecoverableError(errorCode)
                in CLIENT_ERROR_STATUS -> LoadingNonRecoverableError(errorCode)
                else -> LoadingRecoverableError(errorCode)
            }
            errorCode in PLAYING_CODES -> PlayingError(errorCode)
            else -> DefaultError(errorCode)
        }
    }

    private companion object {
        // The code the chapter geo-block check reports itself (see ConstantCodeError).
        const val GEO_BLOCKED_CODE = 232403
        const val FORBIDDEN_STATUS = 403
        val CLIENT_ERROR_STATUS = 400..499
        val NETWORK_CODES = 220000..229999
        val LOADING_CODES = 230000..239999
        val PLAYING_CODES = 240000..299999
    }
}
