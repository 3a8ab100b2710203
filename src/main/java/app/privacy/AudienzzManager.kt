/*
 * Fetches targeting segments for a received ACS URL from two configured endpoints, a context one
 * and an alloy one, and keeps the merged result for payload requests. onAcsUrlReceived reads the
 * config, marks a load as running and starts one job per endpoint. Each job runs loadData, which
 * parses the JSON and merges its own half of the keys into targetingData. Once both jobs end, the
 * loading flag is cleared and ConsentListenerRegistry is told loaded or failed. requestPayload
 * answers at once when no load runs, or else registers a ResultCallback that resumes the caller on
 * that notification.
 */
package app.privacy

import okhttp3.Call
import okhttp3.OkHttpClient
import ch.valneza.ringieradsdk.external.error.LorronoAdError
import com.google.gson.Gson
import app.dispatchers.DispatchersHolder
import java.net.URLEncoder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.json.JSONObject
import ads.config.AdConfigProvider
import app.util2.executeForBody
import app.util2.filterStringKeys
import app.util2.newCall
import app.ads.logging.AdLogger

class AudienzzManager(
    private val configProvider: AdConfigProvider,
    private val httpClient: OkHttpClient,
    private val gson: Gson,
    dispatchersHolder: DispatchersHolder
) : AcsCallback {
    /**
     * Holds the call made most recently by either load, so cancelling it can reach only one of two
     * calls in flight.
     */
    private var currentCall: Call? = null

    /**
     * Set when a load starts and cleared when a load fails or returns no segments, so the same URL
     * is fetched again only after such an outcome.
     */
    private var loadedUrl: String? = null
    /**
     * Returned with every payload, also on failure; an empty ACS URL does not clear it.
     */
    private var currentUrl: String? = null
    /**
     * Result of the last config check; requestPayload waits only while this is true.
     */
    private var loadable: Boolean = false
    @Volatile
    private var loading: Boolean = false

    /**
     * Starts with both halves at their defaults; each `+=` below replaces only the keys of one
     * half, because the right-hand map wins on equal keys.
     */
    @Volatile
    private var targetingData: Map<String, Any> = buildContextData() + buildAlloyData()

    /**
     * The SupervisorJob keeps one failed load from cancelling the other load or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchersHolder.io)

    override fun onAcsUrlReceived(acsUrl: String?) {
        // An empty ACS URL clears the targeting back to defaults instead of loading anything.
        if (acsUrl.isNullOrEmpty()) {
            AdLogger.verbose("AudienzzManager: Aborted${if (currentCall == null) " " else " current "}audienzz request, because acsUrl is null or empty")
            currentCall?.cancel()
            targetingData = buildContextData() + buildAlloyData()

            return
        }

        // Because loadedUrl is set as soon as a load starts, the same URL arriving again mid-load
        // is skipped too.
        if (loadedUrl == acsUrl) {
            AdLogger.verbose("AudienzzManager: Audienzz data for $acsUrl already loaded")
            return
        }

        // The rest runs in the callback passed to observeConfig, using the config it hands over.
        configProvider.observeConfig { configCompletion ->
            val contextApiUrl = configCompletion?.adConfig?.settings?.contextApiUrl
            val alloyContextUrl = configCompletion?.adConfig?.settings?.alloyContextApiUrl
            // One endpoint is enough: with contextApiUrl null and alloyContextUrl set, loadable is
            // true and the context job ends without a request.
            loadable = !(contextApiUrl.isNullOrEmpty() && alloyContextUrl.isNullOrEmpty()) && acsUrl.isNotEmpty()
            // If encoding fails the empty string is appended, so the request goes to the bare
            // endpoint; the encoded URL is joined with no separator.
            val encodedAcsUrl = runCatching {
                URLEncoder.encode(acsUrl, Charsets.UTF_8.name())
            }.getOrNull() ?: ""

            if (loadable.not()) {
                AdLogger.verbose("AudienzzManager: no contextApiUrl or alloyContextApiUrl found in config.")
                return@observeConfig
            }

            loadedUrl = acsUrl
            currentUrl = acsUrl
            loading = true
            // A call still running for a previous URL is cancelled before the new loads start.
            currentCall?.cancel()

            AdLogger.verbose("AudienzzManager: stated loading context for url: $acsUrl")

            scope.launch {
                // Runs only when the context job throws; the reset moves to Dispatchers.Main.
                val contextHandler = CoroutineExceptionHandler { _, throwable ->
                    scope.launch(Dispatchers.Main) {
                        val error = LorronoAdError(throwable.message, throwable)
                        AdLogger.verbose("AudienzzManager: Failed to load audienzz from $contextApiUrl: ${error.message}")

                        // A failed load resets its own half to its defaults and keeps what the
                        // other load wrote.
                        targetingData += buildContextData()
                        loadedUrl = null
                    }
                }

                var contextRequest: Job? = null
                // Both loads are launched on scope rather than as children of this coroutine, so a
                // failure reaches its own handler and does not cancel the waiter below.
                contextRequest = scope.launch(contextHandler + Dispatchers.Default) {
                    // Skip the load if the job reference was never stored
                    contextRequest ?: return@launch
                    contextApiUrl?.let { loadData(it + encodedAcsUrl, false) }
                    AdLogger.verbose("AudienzzManager: audienzz data loaded successfully from $contextApiUrl$encodedAcsUrl")
                }

                val alloyHandler = CoroutineExceptionHandler { _, throwable ->
                    scope.launch(Dispatchers.Main) {
                        val error = LorronoAdError(throwable.message, throwable)
                        AdLogger.verbose("AudienzzManager: Failed to load audienzz from $alloyContextUrl: ${error.message}")

                        targetingData += buildAlloyData()
                        loadedUrl = null
                    }
                }

                var alloyRequest: Job? = null
                alloyRequest = scope.launch(alloyHandler + Dispatchers.Default) {
                    alloyRequest ?: return@launch
                    alloyContextUrl?.let { loadData(it + encodedAcsUrl, true) }

                    AdLogger.verbose("AudienzzManager: audienzz data loaded successfully from $alloyContextUrl$encodedAcsUrl")
                }

                // loading stays true until both jobs have ended, however each ended.
                joinAll(contextRequest, alloyRequest)
                AdLogger.verbose("AudienzzManager: all audienzz requests completed")
                // The load ends before the waiters are told, so a later request answers at once.
                loading = false

                // A job that threw also reports isCancelled, so failure is announced only when
                // both loads failed or were cancelled; one success gives notifyLoaded.
                if (contextRequest.isCancelled && alloyRequest.isCancelled) {
                    ConsentListenerRegistry.notifyFailed()
                } else {
                    ConsentListenerRegistry.notifyLoaded()
                    AdLogger.verbose("AudienzzManager: result = ${JSONObject(targetingData).toString(4)}")
                }
            }
        }
    }

    /**
     * Runs the call, then parses the body and merges one half of the targeting; errors from the
     * call or the parse fail the calling job.
     */
    private suspend fun loadData(url: String, isAlloy: Boolean) = withContext(Dispatchers.Default) {
        // Each load executes its own call; currentCall records the latest one, so a new or empty
        // URL cancels only that call.
        val call = httpClient.newCall(url)
        currentCall = call

        val jsonResponse = call.executeForBody()
        AdLogger.verbose("AudienzzManager: audienzz data loaded successfully")

        parseJson(jsonResponse, isAlloy)
    }

    /**
     * A null body makes Gson return null and the cast throw, which fails the load and triggers its
     * exception handler.
     */
    private fun parseJson(jsonString: String?, isAlloy: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = gson.fromJson(jsonString, Map::class.java) as Map<String, Any>

        val parameters = result.filterStringKeys()

        if (isAlloy) {
            handleAlloyResult(parameters)
        } else {
            handleContextResult(parameters)
        }
    }

    private fun handleContextResult(resultData: Map<String, Any?>) {
        // Errors while reading the segments are swallowed here, so the job still ends normally.
        runCatching {
            // The segments are read from CTX_SEGMENT but stored under CTX; entries that are not
            // strings are dropped.
            val segments = (resultData[ConsentContextType.CTX_SEGMENT.value] as? List<*>)?.filterIsInstance<String>()

            if (segments.isNullOrEmpty()) {
                // With no segments the context keys are reset to their defaults and the alloy keys
                // already merged in are kept.
                targetingData += buildContextData()
                loadedUrl = null
            } else {
                AdLogger.verbose("AudienzzManager: result = ${JSONObject(resultData).toString(4)}")
                // For segments ["a", "b"] this sets CTX_READY to "1" and CTX to ["a", "b"].
                targetingData += buildContextData(
                    ready = 1,
                    segment = segments
                )
            }
        }
    }

    private fun handleAlloyResult(resultData: Map<String, Any?>) {
        runCatching {
            // A missing or non-list key becomes an empty list below, and ready is still 1, so an
            // answer with no segments counts as loaded.
            val useriabSegments = (resultData[ConsentContextType.ALLOY_IAB.value] as? List<*>)?.filterIsInstance<String>()
            val usertpxTopicsSegments = (resultData[ConsentContextType.ALLOY_TOPICS.value] as? List<*>)?.filterIsInstance<String>()

            AdLogger.verbose("AudienzzManager: result = ${JSONObject(resultData).toString(4)}")

            targetingData += buildAlloyData(
                ready = 1,
                iab = useriabSegments.orEmpty(),
                topics = usertpxTopicsSegments.orEmpty()
            )
        }
    }

    /**
     * ready is stored as a string, so the defaults give "0" and an empty segment list.
     */
    private fun buildContextData(
        ready: Int = 0,
        segment: List<String> = emptyList()
    ): Map<String, Any> {
        return mapOf(
            ConsentContextType.CTX_READY.value to ready.toString(),
            ConsentContextType.CTX.value to segment
        )
    }

    private fun buildAlloyData(
        ready: Int = 0,
        iab: List<String> = emptyList(),
        topics: List<String> = emptyList()
    ): Map<String, Any> {
        return mapOf(
            ConsentContextType.ALLOY_CTX_READY.value to ready.toString(),
            ConsentContextType.ALLOY_IAB.value to iab,
            ConsentContextType.ALLOY_TOPICS.value to topics
        )
    }

    /**
     * While a load is running, the caller is suspended until the registry reports loaded or failed;
     * otherwise it gets the current targeting at once. The check and the registration hold the
     * registry's lock, which its notifications take too, so a load that ends in between still
     * reaches the caller.
     */
    override suspend fun requestPayload(): AudienzzResultPayload = suspendCancellableCoroutine { cont ->
        synchronized(ConsentListenerRegistry) {
            // Both checks hold the registry lock, so a load cannot finish between the check and
            // the registration.
            if (loadable && isCallActive()) {
                ConsentListenerRegistry.addListener(ResultCallback(cont, this))
            } else {
                cont.resume(AudienzzResultPayload(targetingData, currentUrl))
            }
        }
    }

    /**
     * A load counts as active from its start until its result is reported, whichever URL the
     * previous calls were for.
     */
    fun isCallActive() = loading

    /**
     * Bridges a registry notification to one suspended requestPayload caller and unregisters
     * itself after resuming it.
     */
    private class ResultCallback(
        private val continuation: CancellableContinuation<AudienzzResultPayload>,
        private val transferManager: AudienzzManager
    ) : ConsentListener {
        /**
         * Reads targetingData at notification time, after both loads have merged their halves.
         */
        override fun onSuccess() {
            continuation.resume(
                AudienzzResultPayload(
                    transferManager.targetingData,
                    transferManager.currentUrl
                )
            )

            ConsentListenerRegistry.removeListener(this)
        }

        override fun onFailure() {
            // On failure the targeting map is empty, but the URL is still passed back.
            continuation.resume(
                AudienzzResultPayload(
                    emptyMap(),
                    transferManager.currentUrl
                )
            )

            ConsentListenerRegistry.removeListener(this)
        }
    }
}
