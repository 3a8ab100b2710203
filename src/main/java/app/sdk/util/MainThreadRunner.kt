/*
 * Groups stateless helpers for reading assets, sanitizing text, scheduling work on the Android
 * main looper, checking connectivity, classifying and encoding URLs, and parsing JSON header maps.
 * The main-thread helpers catch exceptions from the posted block and log only the message. The
 * Moshi instance is built on the first parse and reused after that.
 */
package app.sdk.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.net.StringCache
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder
import tv.melsadex.sdk.utils.logger.MelsadexLog

object MainThreadRunner {

	@JvmStatic
	fun readAsset(context: Context, fileName: String): String? {
		return try {
			context.assets.open(fileName).bufferedReader().use { it.readText() }
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
	}

	// Keeps printable ASCII characters and tabs.
	@JvmStatic
	public fun stripControlChars(text: String?): String {
		if (text == null) {
			return ""
		}
		return text.filter { it.code > 31 || it == '\t' }.filter { it.code < 127 }
	}

	@JvmStatic
	fun checkMainThread() {
		if (!isMainThread()) {
			error("Method call should happen from the main thread.")
		}
	}

	@JvmStatic
	fun launchCoroutine(f: () -> Unit) {
		// The scope is not stored anywhere, so the launched job cannot be cancelled through it.
		CoroutineScope(CoroutineContexts.mainContext).launch { f() }
	}

	@JvmStatic
	fun runOnMainThreadDelayed(f: () -> Unit, delay: Long) {
		Handler(Looper.getMainLooper()).postDelayed(
				{
					try {
						f()
					} catch (e: Exception) {
						e.message?.let {
							MelsadexLog.w("runOnMainThreadPostDelayed", it)
						}
					}
				},
				delay
		)
	}

	private val moshiLazy = lazy { Moshi.Builder().build() }

	private val moshi: Moshi by moshiLazy

	@JvmStatic
	fun runOnMainThread(f: () -> Unit) {
		Handler(Looper.getMainLooper()).post {
			try {
				f()
			} catch (e: Exception) {
				e.message?.let {
					MelsadexLog.w("runSafeOnMainThread", it)
				}
			}
		}
	}

	@JvmStatic
	fun isNetworkAvailable(context: Context?): Boolean {
		if (context == null) return false
		val connectivityManager = context.applicationContext
				.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

		// With no active network or no capabilities the result is false; otherwise only Wi-Fi,
		// cellular or Ethernet transports count.
		val network = connectivityManager.activeNetwork ?: return false
		val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

		return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
				capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
				capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
	}

	@JvmStatic
	fun wrapWithProxy(url: String): String {
		// A null or empty value returns the URL unchanged; otherwise a proxy "p" with the URL "a
		// b" gives "p?url=a%20b".
		val input = StringCache.value ?: return url

		if (input.isEmpty()) {
			return url
		}
		val encodedUrl = Uri.encode(url)
		return "$input?url=$encodedUrl"
	}

	@JvmStatic
	fun isMainThread(): Boolean {
		return Looper.getMainLooper().thread == Thread.currentThread()
	}

	@JvmStatic
	fun isBlobUrl(url: String): Boolean {
		return (url.startsWith("blob://") && url.contains("http")) || (url.startsWith("blob:") && url.contains("http"))
	}

	@JvmStatic
	fun isIntentUrl(url: String): Boolean {
		return url.startsWith("intent:")
	}

	@JvmStatic
	fun jsonHeaderToMap(query: String): Map<String, String> =
			try {
				@Suppress("UNCHECKED_CAST")
				moshi.adapter(Map::class.java).nullSafe().fromJson(query)!! as Map<String, String>
			} catch (e: Exception) {
				MelsadexLog.e("Utils.jsonHeaderToMap", "Error while parsing header map")
				mapOf()
			}

	@JvmStatic
	fun urlEncode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
