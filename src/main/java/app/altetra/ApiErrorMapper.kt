/*
 * Turns an unsuccessful Retrofit response into an ApiException subtype chosen by its status code,
 * using the decoded error text as the message.
 */
package app.altetra

import logging.Logger
import io.piano.android.altetra.model.ApiError
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

internal class ApiErrorMapper(private val converter: Converter<ResponseBody, ApiError>) {
    fun toException(response: Response<*>): ApiException? {
        if (response.isSuccessful) return null
        try {
            var error: ApiError? = null
            response.errorBody()?.apply {
                try {
                    error = converter.convert(this)
                } catch (e: IOException) {
                    // an unreadable body falls back to an empty error below
                }
            }
            // A missing or unreadable body yields a default ApiError, so the message becomes an
            // empty string whenever its error text is null.
            if (error == null) error = ApiError()
            val message: String = error!!.error.orEmpty()
            return when (response.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> BadRequestException(message)
                HttpURLConnection.HTTP_UNAUTHORIZED -> ForbiddenException(message)
                HttpURLConnection.HTTP_FORBIDDEN -> UnauthorizedException(message)
                else -> ApiException(message)
            }
        } catch (e: Exception) {
            // Any failure while building the exception is logged and returned as a plain
            // ApiException carrying that cause, so nothing propagates.
            Logger.d(e)
            return ApiException(e)
        }
    }
}
