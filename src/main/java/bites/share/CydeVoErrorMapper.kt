/*
 * Turns a player error code into what the error view shows: a formatted code string and whether a
 * reload button appears. ErrorCodeMapper classifies the code, and only the recoverable kinds and
 * ConstantCodeError allow a retry.
 */
package bites.share

import app.seldato.model.ConstantCodeError
import app.seldato.model.DefaultError
import app.seldato.model.GeolocationNonRecoverableError
import app.seldato.model.LoadingNonRecoverableError
import app.seldato.model.LoadingRecoverableError
import app.seldato.model.NetworkNonRecoverableError
import app.seldato.model.NetworkRecoverableError
import app.seldato.model.PlayingError
import app.resources.ResourceProvider
import ch.blick.news.cydevo.ui.error.CydeVoErrorView
import ch.blick.news.fr.R
import text.cue.ErrorCodeMapper

class CydeVoErrorMapper(
    private val errorCodeMapper: ErrorCodeMapper,
    private val resourcesProvider: ResourceProvider
) {

    fun getErrorCodeText(errorCode: Int): String {
        // A null resource string becomes an empty string.
        return resourcesProvider.getString(R.string.bites_fastlane_error_code, errorCode).orEmpty()
    }

    fun createErrorState(errorCode: Int): CydeVoErrorView.Layout {
        val errorCodeText = getErrorCodeText(errorCode)
        val retryButtonVisibility = isRetryableError(errorCode)
        return CydeVoErrorView.Layout(
            errorCodeText = errorCodeText,
            isReloadButtonVisible = retryButtonVisibility
        )
    }

    fun isRetryableError(errorCode: Int): Boolean {
        // The when is used as an expression with no else branch, so every result type must be
        // listed here, and a new error type will not compile until it is placed on one side.
        return when (errorCodeMapper.map(errorCode)) {
            is DefaultError,
            is GeolocationNonRecoverableError,
            is NetworkNonRecoverableError,
            is LoadingNonRecoverableError,
            is PlayingError -> false

            is ConstantCodeError,
            is LoadingRecoverableError,
            is NetworkRecoverableError -> true
        }
    }
}
