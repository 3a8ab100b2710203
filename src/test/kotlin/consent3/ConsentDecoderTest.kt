/*
 * Stores a TC string in the default preferences and points ConsentPreferences' static preference
 * field at them by reflection. An interceptor routes the SDK's HTTP client to a local
 * ContentServer. Two decodes through ConsentDecoderImpl must give equal results, with a map that
 * holds the string and its language. The server must have seen one request under tcstring. The
 * decode helper turns the callback into a blocking call by idling the main looper, with the server
 * started once per class and stopped after.
 */
package consent3

import android.os.Looper
import androidx.preference.PreferenceManager
import app.ads.sdk.LorronoAdSdk
import app.consent.prefs.ConsentPreferences
import contentserver.ContentServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The consent string the CMP stored, decoded by the decoder service (the content server) as the debug screen shows it. */
@RunWith(RobolectricTestRunner::class)
class ConsentDecoderTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun storedConsentStringIsDecodedOnceAndThenAnsweredFromTheFirstResult() {
        val app = RuntimeEnvironment.getApplication()
        // The CMP stores the string in the default preferences, which ConsentPreferences reads (the process's first
        // Application's: point it at this test's).
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes synchronously, so the value is stored before the decoder reads it.
        preferences.edit().putString("IABTCF_TCString", TC_STRING).commit()
        // set(null, ...) writes a static field, so the replacement holds for every later reader in
        // this process.
        ConsentPreferences::class.java.getDeclaredField("preferenceManager").apply { isAccessible = true }.set(null, preferences)
        // The decoder's fixed host is sent to the content server, the SDK's own client otherwise unchanged.
        val toServer = Interceptor { chain ->
            val target = server.url.toHttpUrl()
            // Only the scheme, host and port are replaced; the path and query stay as the decoder
            // built them, so the server still sees the tcstring path.
            chain.proceed(chain.request().newBuilder()
                .url(chain.request().url.newBuilder().scheme("http").host(target.host).port(target.port).build()).build())
        }
        // newBuilder keeps the SDK client's settings and existing interceptors and adds the
        // redirect to them.
        val client = LorronoAdSdk.getOkHttpClient().newBuilder().addInterceptor(toServer).build()
        val decoder = ConsentDecoderImpl(client, LorronoAdSdk.getGson(), LorronoAdSdk.getAsyncManager())

        val first = decode(decoder)
        val second = decode(decoder)

        assertNull(first.second)
        assertEquals(TC_STRING, first.first?.get("tcString"))
        assertEquals("FR", first.first?.get("consentLanguage"))
        assertEquals(first, second)
        // Counting requests whose first path segment is tcstring shows that the second answer
        // never reached the server.
        assertEquals(1, server.requested.count { it.pathSegments.first() == "tcstring" })
    }

    private fun decode(decoder: ConsentDecoder): Pair<Map<String, Any?>?, Throwable?> {
        var answer: Pair<Map<String, Any?>?, Throwable?>? = null
        // The callback may arrive from another thread or from a task posted to the main looper, so
        // the result is caught in a variable and polled.
        decoder.decode { map, error -> answer = map to error }
        val deadline = System.currentTimeMillis() + 10_000
        // Each round idles the main looper for 50 ms, which runs posted callbacks, then sleeps 20
        // ms for background threads, for up to 10 s in all.
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // A missing answer after the deadline fails with this message rather than a null-pointer
        // error.
        return answer ?: error("the decoder never answered")
    }

    companion object {
        private const val TC_STRING = "CQJxVEAQJxVEAAGABBFRBVFgAP_gAEPgAAqIAAAA"
        private val server = ContentServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
