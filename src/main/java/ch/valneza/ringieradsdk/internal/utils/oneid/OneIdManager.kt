/*
 * Keeps one user identifier for ad targeting. A softId and a oneId are saved in
 * ConsentPreferences, the current one is pushed to both AppNexus and Prebid, and OneIdClient is
 * called to fetch a softId, look up a oneId by email, or delete a oneId. The public actions
 * deleteEmail, ensureSoftId and setEmail each wait for the config provider's URL callback. Each
 * then starts a lazy coroutine on a shared scope with its own exception handler and reports back
 * through launchOnScope. A stored oneId always takes priority over the softId, and setEmail needs
 * a softId before it can look up a oneId.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import app.consent.prefs.ConsentPreferences
import okhttp3.OkHttpClient
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import ch.valneza.ringieradsdk.external.models.LorronoAdOneIDCompletion
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.SDKSettings
import com.google.gson.Gson
import app.dispatchers.DispatchersHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.prebid.mobile.ExternalUserId
import org.prebid.mobile.TargetingParams
import ads.config.AdConfigProvider
import app.util2.isNotBlank
import app.util2.isNotEmpty
import app.util2.retryWithBackoff
import app.ads.logging.AdLogger

/**
 * Coordinates local oneId/softId persistence, ad targeting updates, and remote oneId lookup/deletion requests.
 */
internal class OneIdManager(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val tagManagerConfigProvider: AdConfigProvider,
    private val dispatchersHolder: DispatchersHolder,
) {
    /**
     * The SupervisorJob means a failed request does not cancel this scope or any other running
     * request. Each launch in this class names its own dispatcher, which replaces
     * dispatchersHolder.io.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchersHolder.io + SupervisorJob())

    /**
     * A new client is built for each request, so it always uses the URL that observeConfigUrl
     * delivered for that call.
     */
    private fun createOneIdClient(baseUrl: String): OneIdClient =
        OneIdClient(
            baseUrl = baseUrl,
            httpClient = okHttpClient,
            gson = gson,
        )

    /**
     * The oneId and its cookies are cleared, but the softId stays, so targeting falls back to it.
     * clearTargeting must run before storeIdentifier, or the softId would be wiped right after it
     * is set.
     */
    private fun resetIdentifiers(softId: String) {
        ConsentPreferences.setOneId(null)
        ConsentPreferences.setOneIdCookies(null)

        clearTargeting()
        storeIdentifier(softId)
    }

    private fun clearTargeting() {
        TargetingParams.clearStoredExternalUserIds()
        // in case of delete, we should reset ids, so set empty list here
        SDKSettings.setUserIds(emptyList())
    }


    /**
     * delete data related to soft id and oneid
     */
    private suspend fun loadSoftId(oneIdUrl: String) {
        // Server deletion and local reset happen only when both ids are stored. If either one is
        // null, nothing is done, and deleteEmail still reports success.
        val softId = ConsentPreferences.softId
        val oneId = ConsentPreferences.oneId

        if (softId != null && oneId != null) {
            // delete old id on server
            createOneIdClient(oneIdUrl).deleteOneId(oneId = oneId, softId = softId)
            // If deleteOneId throws, this reset is skipped, so the local ids stay and the
            // exception goes to deleteEmail's handler.
            resetIdentifiers(softId)
        }
    }

    /**
     * @return current softId from shared preferences or get new one from server if it's not stored yet.
     */
    private suspend fun getOrFetchSoftId(oneIdUrl: String): String? {
        // return the stored softId, otherwise request a new one
        ConsentPreferences.softId?.let { return it }
        // The fetched value is written to preferences even when it is null.
        val softId = createOneIdClient(oneIdUrl).requestSoftId()
        ConsentPreferences.setSoftId(softId)
        // save soft oneId to targeting params
        if (softId != null) {
            storeIdentifier(softId)
        }
        return softId
    }

    /**
     * Callbacks run on dispatchersHolder.main inside the shared scope, so callers receive results
     * on that dispatcher rather than on IO.
     */
    private fun launchOnScope(block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(dispatchersHolder.main, block = block)

    /**
     * The returned error goes to a callback in deleteEmail and setEmail. In ensureSoftId the
     * return value is discarded, so only this log remains.
     */
    private fun logAndCreateError(message: String): LorronoAdError {
        AdLogger.debug("$TAG: $message")
        return LorronoAdError(message)
    }

    private suspend fun doRegisterEmail(email: String, oneIdUrl: String): String? {
        // If no softId can be obtained, no lookup is made, and setEmail then completes with a null
        // result and no error.
        val softId = getOrFetchSoftId(oneIdUrl) ?: return null

        // Example: with stored softId "s1", the lookup sends the email with "s1". A non-null oneId
        // then replaces "s1" in targeting, while a null oneId is still written to preferences and
        // targeting keeps "s1".
        val oneId = createOneIdClient(oneIdUrl).lookupOneId(email, softId)
        // save retrieved oneId as soon as possible
        ConsentPreferences.setOneId(oneId)
        // pass identifier to ad targeting
        oneId?.let { storeIdentifier(oneId) }
        return oneId
    }

    // region Identifiers

    private fun storeIdentifier(oneidOrSoftId: String?) {
        // Both ad SDKs get the same value under the source "oneid.live". For AppNexus, the list
        // becomes this single entry, which drops any earlier id.
        SDKSettings.setUserIds(listOf(ANUserId("oneid.live", oneidOrSoftId)))
        TargetingParams.storeExternalUserId(ExternalUserId("oneid.live", oneidOrSoftId, null, null))
    }

    // endregion

    // region Actions

    /**
     * The function allows user to delete previously set email.
     */
    fun deleteEmail(result: ((LorronoAdError?) -> Unit)?) {
        // wait for config loading.
        if (tagManagerConfigProvider.getConfigUrl().isNullOrEmpty()) {
            // This only logs. The request is not dropped, because the work continues inside the
            // observeConfigUrl callback whenever a URL is delivered.
            AdLogger.info("$TAG The OneID domain URL is null or empty, possibly because the config has not yet loaded. Waiting for loading. As soon as the config is loaded, the request will be executed.")
        }

        tagManagerConfigProvider.observeConfigUrl { url ->
            if (url.isNullOrEmpty()) {
                // An empty URL is reported to the caller straight from the callback, without going
                // through launchOnScope.
                result?.invoke(logAndCreateError("Failed to delete email: oneID endpoint in config is null or empty"))
                return@observeConfigUrl
            }
            AdLogger.info("$TAG: Start deleting email: url = $url")

            // The handler catches failures from the job below. It turns each failure into a
            // LorronoAdError that keeps the exception and delivers it through launchOnScope.
            val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    scope.launch(Dispatchers.Main) {
                        val error = LorronoAdError(
                            message = exception.message,
                            throwable = exception
                        )
                        launchOnScope {
                            result?.invoke(error)
                            AdLogger.debug("$TAG: Failed to delete email: ${error.message.orEmpty()}")
                        }
                    }
                }
            }

            // The job is started lazily so that the assignment to job finishes before the body
            // runs; the null check inside reads that captured variable.
            var job: Job? = null
            // Failures inside loadSoftId, including network errors, go to the handler, which turns
            // them into a LorronoAdError carrying the original exception as cause.
            job = scope.launch(handler + Dispatchers.IO, start = CoroutineStart.LAZY) {
                if (job == null) return@launch
                loadSoftId(url)
                launchOnScope {
                    result?.invoke(null)
                    AdLogger.info("$TAG: Email deleted successfully")
                }
            }
            // A lazy job does not run until start is called, so without this line the deletion
            // never happens.
            job?.start()
        }
    }

    /**
     * Initialize softid by request to server.
     */
    fun ensureSoftId() {
        val oneId = ConsentPreferences.oneId
        val softId = ConsentPreferences.softId

        // A stored oneId wins over the softId. Example: with oneId "abc" and softId "s1",
        // targeting gets "abc" and no request is made.
        if (oneId.isNotBlank()) {
            AdLogger.info("$TAG: OneID is set: $oneId}")
            storeIdentifier(oneId) // make sure that oneid is set to targeting
            return
        }
        if (softId.isNotBlank()) {
            AdLogger.info("$TAG: SoftID is set: $softId}")
            storeIdentifier(softId) // make sure that softid is set to targeting
            return
        }

        // This point is reached only when neither id passes isNotBlank. This method has no
        // callback, so failures are only logged.
        tagManagerConfigProvider.observeConfigUrl { url ->
            if (url.isNullOrBlank()) {
                logAndCreateError("Failed to set softId: oneId endpoint in config is null or empty")
                return@observeConfigUrl
            }

            val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    scope.launch(Dispatchers.Main) {
                        val error = LorronoAdError(
                            message = exception.message,
                            throwable = exception
                        )
                        // The error object is built only for its message; nothing is sent back to
                        // the caller.
                        AdLogger.debug("$TAG: Failed to set softId: ${error.message.orEmpty()}")
                    }
                }
            }

            var job: Job? = null
            job = scope.launch(handler + Dispatchers.IO, start = CoroutineStart.LAZY) {
                if (job != null) {
                    // getOrFetchSoftId runs inside retryWithBackoff with times = 3. Failures that
                    // escape the retries reach the handler above, which only logs.
                    retryWithBackoff(
                        times = 3,
                        logMessage = "to set softId failed",
                        tag = TAG.orEmpty()
                    ) {
                        // Once an attempt has stored a softId, later calls return that stored
                        // value without a new request.
                        val softId = getOrFetchSoftId(url)
                        AdLogger.info("$TAG: SoftID is set: $softId")
                    }
                }
            }
            job?.start()
        }
    }

    /**
     * The function allows to set email, that will be used to obtain oneid identifier.
     * @result - result block, receives a completion with the oneId on success or an error otherwise.
     */
    fun setEmail(email: String, result: ((LorronoAdOneIDCompletion?) -> Unit)?) {
        // if oneId is already configured, return an error
        if (ConsentPreferences.oneId.isNotEmpty() == true) {
            // A oneId that is already stored blocks a new email, so callers must call deleteEmail
            // first.
            result?.invoke(LorronoAdOneIDCompletion(error = logAndCreateError("Failed to set email: email is already configured, please delete previous data before setting new one.")))
            return
        }
        // if email is not configured yet, but provided param isEmpty, return an error
        if (email.isEmpty() == true) {
            // Only a zero-length email is rejected; whitespace such as " " passes this check.
            result?.invoke(LorronoAdOneIDCompletion(error = logAndCreateError("Failed to set email: email should not be empty.")))
            return
        }

        // wait for config loading.
        if (tagManagerConfigProvider.getConfigUrl().isNullOrEmpty()) {
            AdLogger.info("$TAG The OneID domain URL is null or empty, possibly because the config has not yet loaded. Waiting for loading. As soon as the config is loaded, the request will be executed.")
        }

        tagManagerConfigProvider.observeConfigUrl { url ->
            if (url.isNullOrEmpty()) {
                // This error is delivered on whatever thread observeConfigUrl uses for its
                // callback.
                result?.invoke(LorronoAdOneIDCompletion(error = logAndCreateError("Failed to set email: oneId endpoint in config is null or empty")))
                return@observeConfigUrl
            }

            AdLogger.info("$TAG: Start email setup: url = $url")

            val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    scope.launch(Dispatchers.Main) {
                        val error = LorronoAdError(
                            message = exception.message,
                            throwable = exception
                        )
                        launchOnScope {
                            AdLogger.debug("$TAG: Failed to set email: ${error.message.orEmpty()}")
                            result?.invoke(LorronoAdOneIDCompletion(error = error))
                        }
                    }
                }
            }

            var job: Job? = null
            job = scope.launch(handler + Dispatchers.IO, start = CoroutineStart.LAZY) {
                if (job == null) return@launch
                // If doRegisterEmail returns null, the caller gets a completion with a null result
                // and no error.
                val oneId = doRegisterEmail(email, url)
                launchOnScope {
                    AdLogger.info("$TAG: Email setup successfully: $oneId")
                    result?.invoke(LorronoAdOneIDCompletion(result = oneId))
                }
            }
            job?.start()
        }
    }
    // endregion

    companion object {
        /**
         * simpleName can be null, so TAG is nullable; log lines would then show "null", and
         * retryWithBackoff receives an empty string.
         */
        private val TAG: String? = OneIdManager::class.simpleName
    }
}
