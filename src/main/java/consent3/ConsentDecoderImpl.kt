/*
 * Fetches a decoding of the stored consent string over HTTP and caches it in fields that all calls
 * share. decode either answers from the cache or cancels any pending request and runs
 * decodeTcString in the background. decodeTcString stores either the parsed map or the error, then
 * posts deliverCallback to the main thread.
 */
package consent3

import app.concurrent.AsyncManager
import app.util2.executeForBody
import app.util2.filterStringKeys
import app.util2.newCall
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.OkHttpClient
import app.ads.logging.AdLogger
import app.consent.prefs.ConsentPreferences

class ConsentDecoderImpl(
	private val okHttpClient: OkHttpClient,
	private val gson: Gson,
	private val asyncManager: AsyncManager
) : ConsentDecoder {

	/**
	 * Held so that a later decode can cancel a request that is still in flight.
	 */
	private var decodeCall: Call? = null
	private var decodedMap: Map<String, Any?>? = null
	private var decodeError: Throwable? = null
	/**
	 * Records the string that produced decodedMap, so a changed stored string skips the cache.
	 */
	private var decodedTcString: String? = null

	override fun decode(decoderCallback: ((Map<String, Any?>?, Throwable?) -> Unit)?) {
		val tcString = ConsentPreferences.tcString
		// With no stored string, the callback is never invoked.
		if (tcString.isEmpty()) {
			return
		}

		// A previous decode already produced a result: answer from it
		if (decodedMap?.isNotEmpty() == true && decodedTcString == tcString) {
			deliverCallback(decoderCallback)
			return
		}

		decodeCall?.cancel()
		asyncManager.runOnBackground {
			decodeTcString(decoderCallback)
		}
	}

	private fun decodeTcString(decoderCallback: ((Map<String, Any?>?, Throwable?) -> Unit)?) {
		val tcString = ConsentPreferences.tcString
		val url = "https://tcstring.tcfv2.de/tcstring/?tcstring=${tcString}"

		runCatching {
			decodeCall = okHttpClient.newCall(url)
			val response = decodeCall?.executeForBody()
			val map: Map<*, *> = gson.fromJson(
				response,
				Map::class.java
			)
			map
		}.onSuccess { map ->
			AdLogger.debug("Consent Decoder: tc_string successfully decoded.")

			decodedMap = map.filterStringKeys()
			decodedTcString = tcString
			decodeError = null
		}.onFailure {
			AdLogger.debug("Consent Decoder: Failed to decode tc_string: $it")
			// Clearing the map makes the next decode send a new request instead of reusing an
			// older result.
			decodedMap = null
			decodeError = it
		}

		asyncManager.runOnMain {
			deliverCallback(decoderCallback)
		}
	}

	private fun deliverCallback(decoderCallback: ((Map<String, Any?>?, Throwable?) -> Unit)?) {
		decoderCallback?.invoke(decodedMap,
			decodeError)
	}
}
