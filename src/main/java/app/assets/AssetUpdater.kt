/*
 * Checks whether a newer copy of the lib-js bundle is on the server and, if so, downloads and
 * installs it through AssetsStorage. maybeUpdateAssets is the entry point: it reads the URL from
 * remote config, makes a HEAD request via fetchLastModified, compares that date with the stored
 * one, and only then calls downloadAsset. Both network methods suspend on an asynchronous call and
 * parse the date with parseLastModified. Any failure in the update is caught and logged, so
 * callers never see an exception from maybeUpdateAssets.
 */
package app.assets

import android.content.Context
import ads.assets.AssetsStorage
import app.http.HttpResponseBody
import app.net.ContinuationCallback
import app.net.Response
import app.network.HttpClientFactory
import app.network.JsonRequestFactory
import config3.RemoteConfigManager
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

object AssetUpdater {
    /**
     * Both timeouts are in milliseconds: 2 seconds for the HEAD check and 10 seconds for the full
     * download.
     */
    private const val HEAD_TIMEOUT = 2000L
    private const val FETCH_ASSET_TIMEOUT = 10000L

    suspend fun fetchLastModified(assetsUrl: String): Date {
        val file = HttpClientFactory()
        file.setTimeout(HEAD_TIMEOUT, TimeUnit.MILLISECONDS)

        val build = JsonRequestFactory.RequestBuilder().apply {
            httpClientBuilder.url(assetsUrl)
            httpClientBuilder.head()
        }.build()

        val call = file.newCall(build)
        // The coroutine suspends until the callback resumes it, and if the coroutine is cancelled
        // first, the in-flight call is cancelled too.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ContinuationCallback(continuation))
        }

        // use closes the response whether the date parses or an exception is thrown.
        return response.use { response ->
            if (response.isSuccessful) parseLastModified(response) else throw RuntimeException("Unable to fetch the Asset file HEAD, response not successful: code ${response.code()}")
        }
    }

    @Throws(IOException::class)
    suspend fun downloadAsset(context: Context, assetsUrl: String): Date {
        val file = HttpClientFactory()
        file.setTimeout(FETCH_ASSET_TIMEOUT, TimeUnit.MILLISECONDS)

        val request = JsonRequestFactory.RequestBuilder().apply {
            httpClientBuilder.url(assetsUrl)
            setHeaders(mapOf("Content-Encoding" to "br"))
        }.build()

        val call = file.newCall(request)
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ContinuationCallback(continuation))
        }

        return response.use { response ->
            if (response.isSuccessful) {
                val stream = try {
                    (response.body().a as HttpResponseBody).byteStream()
                } catch (e: NullPointerException) {
                    // A missing body surfaces as an IOException, matching the @Throws declaration.
                    throw IOException(e.message)
                }

                // The stream is read here while the response is still open, because the use block
                // closes it on exit.
                AssetsStorage.instance.saveBundle(context, stream)

                parseLastModified(response)

            } else throw RuntimeException("Unable to fetch the Asset file, response not successful: code ${response.code()}")
        }
    }

    suspend fun maybeUpdateAssets(context: Context, sumoLogger: SumoLogger?) {
        try {
            val config = RemoteConfigManager.instance.getConfig(context)
            // If the endpoint or its URL is null, !! throws; the catch below logs it and the
            // update is skipped.
            val libJsUrl = config.libJsEndpoint?.url!!
            val head = fetchLastModified(libJsUrl)
            // The difference is in seconds. For example, a server time of 1000300 s against a
            // stored 1000000 s gives 300, which passes the check below.
            val lastModified = head.time / 1000 - AssetsStorage.instance.getLastModified(context)

            // Update only when the server copy is more than two minutes newer than the stored one
            if (lastModified > 2 * 60) {
                MelsadexLog.d("AssetUpdater", "lib-js is outdated, starting update")

                val serverLastModified = downloadAsset(context, libJsUrl)

                AssetsStorage.instance.unpackBundleFile(context)
                // The timestamp is written only after unpacking succeeds, so a failed unpack
                // leaves the old value and the next run tries again.
                AssetsStorage.instance.setLastModified(context, serverLastModified.time / 1000)
                AssetsStorage.instance.deleteOldVersions(context)

            } else {
                MelsadexLog.d("AssetUpdater", "lib-js up to date")
            }

        } catch (e: Exception) {
            MelsadexLog.w("AssetUpdater", "Unable to update assets", e)
            sumoLogger?.error("maybeUpdateAssets", "Unable to update assets", e)
        }
    }

    /**
     * Locale.US and GMT make the English day and month names and the zone parse the same way on
     * every device.
     */
    private fun parseLastModified(response: Response): Date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        .also { it.timeZone = TimeZone.getTimeZone("GMT") }
        .parse(response.message().let { if (it.isNullOrBlank()) throw RuntimeException("Unexpected missing Last-Modified header") else it })!!
}
