/*
 * Uploads a purchase's receipt JSON to Piano's external verified conversion endpoint and reports
 * the resulting term conversion through an RxJava Single. uploadReceipt defers the work with
 * Single.create, so a request is made only when something subscribes, and again for each
 * subscription. startUpload builds the request from the configured rid, the subscription id, the
 * wrapped purchase data and the current token. ReceiptCallback then turns the Retrofit outcome
 * into exactly one success or error on the emitter.
 */
package billing3

import app.piano.AnonApiClient
import app.ui.nav.AppComponents
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.piano.android.api.anon.model.TermConversion
import io.piano.android.api.common.ApiResponse
import piano.token.PianoTokenRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PianoClientRemoteDataSource(
        private val configuration: AppComponents,
        private val pianoClient: AnonApiClient,
        private val pianoTokenRepository: PianoTokenRepository,
) {
    /**
     * Only double quotes get a backslash, so the JSON can sit inside a JSON string value; for
     * example {"a":1} becomes {\"a\":1}.
     */
    private fun escapeJson(purchaseDataJsonString: String): String {
        return purchaseDataJsonString.replace("\"", "\\\"")
    }

    private fun wrapPurchaseData(purchaseDataJsonString: String): String {
        val escapedJson = escapeJson(purchaseDataJsonString)
        // Builds a one-field JSON object whose value holds the escaped text, with a space before
        // it; {"a":1} gives {"INAPP_PURCHASE_DATA":" {\"a\":1}"}.
        return "{\"INAPP_PURCHASE_DATA\":\" $escapedJson\"}"
    }

    /**
     * Holds the Single's emitter and settles it once per call, either from an HTTP response or
     * from a transport failure.
     */
    private class ReceiptCallback(
            private val emitter: SingleEmitter<TermConversion>
    ) : Callback<ApiResponse<TermConversion>> {
        override fun onResponse(
                call: Call<ApiResponse<TermConversion>>,
                response: Response<ApiResponse<TermConversion>>
        ) {
            // A 2xx status alone is not enough: a null body or null data still ends as an
            // InvalidReceiptResponseException, so subscribers never receive null.
            if (response.isSuccessful) {
                val termConversion = response.body()?.data
                if (termConversion != null) {
                    emitter.onSuccess(termConversion)
                    timber.log.Timber.d("Upload receipt to piano SUCCESS")
                } else {
                    val invalidResponseException = InvalidReceiptResponseException(
                        "uploadReceiptToPiano: Invalid response from Piano. Data is empty"
                    )
                    timber.log.Timber.e(invalidResponseException)
                    emitter.onError(invalidResponseException)
                }
            } else {
                timber.log.Timber.e("Upload receipt to piano FAILURE")
                emitter.onError(UploadFailedException(message = response.errorBody().toString()))
            }
        }

        /**
         * Network and conversion errors reach the subscriber unchanged rather than being wrapped.
         */
        override fun onFailure(call: Call<ApiResponse<TermConversion>>, e: Throwable) {
            timber.log.Timber.e(e, "Upload receipt to piano FAILURE")
            emitter.onError(e)
        }
    }

    private fun startUpload(
            purchaseDataJsonString: String,
            subscriptionId: String,
            emitter: SingleEmitter<TermConversion>
    ) {
        // The call is enqueued asynchronously, and the token is read from the repository when the
        // upload starts, not when uploadReceipt is called.
        pianoClient.conversionExternalApi.externalVerifiedCreate(
                configuration.startScreen.rid,
                subscriptionId,
                wrapPurchaseData(purchaseDataJsonString = purchaseDataJsonString),
                pianoTokenRepository.pianoToken
        ).enqueue(ReceiptCallback(emitter = emitter))
    }

    fun uploadReceipt(
            purchaseDataJsonString: String,
            subscriptionId: String
    ): Single<TermConversion> {
        // Nothing runs until subscription.
        return Single.create<TermConversion> { emitter ->
            startUpload(
                    purchaseDataJsonString = purchaseDataJsonString,
                    subscriptionId = subscriptionId,
                    emitter = emitter
            )
        }
    }

    /**
     * Separate types let callers tell a non-2xx status apart from a 2xx reply with empty data.
     */
    class UploadFailedException(message: String) : Exception(message)
    class InvalidReceiptResponseException(message: String) : Exception(message)

    companion object
}
