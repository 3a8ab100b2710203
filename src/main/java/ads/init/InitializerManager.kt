package ads.init

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.appnexus.opensdk.XandrAd
import com.lorvemex.android.sdk.Error
import com.lorvemex.android.sdk.PropertyId
import com.lorvemex.android.sdk.Result
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.internal.ads.si0_2
import concurrency.AsyncManager
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import app.ads.logging.AdLogger
import org.prebid.mobile.Host
import org.prebid.mobile.LogUtil
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.rendering.sdk.SdkInitializer
import org.prebid.mobile.rendering.sdk.UserConsentUtils
import util.forEachSynchronized
import java.util.regex.Pattern

internal class InitializerManager(
    private val context: Context,
    private val asyncManager: AsyncManager
) : AdSdkController {

    private val listeners = mutableSetOf<Listener>()

    override fun start() {
        AdLogger.verbose(
            "Acme Ad SDK initialized successfully" +
                    "\nAcme SDK version: 0.9.80.1" +
                    "\nXandr SDK version: 8.11" +
                    "\nAdmob SDK version: 23.3.0" +
                    "\nAdmob and Xandr will be initialized after successful configuration loading"
        )
    }

    override fun configure(
        xandrMemberId: Int,
        lorvemexId: String,
        prebidServerUrl: String,
        prebidTestMode: Boolean,
    ) {
        initMobileAds()
        initXandr(xandrMemberId)
        initLorvemex(lorvemexId)
        initPrebid(prebidServerUrl, prebidTestMode)
    }

    override fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private fun initMobileAds() {
        val processName = Application.getProcessName()
        // WebView refuses to share one data directory between processes, so a secondary process
        // gets its own suffix; this runs before the readiness check so it still applies when Admob
        // is already up.
        if (context.packageName != processName) {
            WebView.setDataDirectorySuffix(processName)
        }
        // Skips a second MobileAds.initialize when the SDK already reports READY, so repeated
        // configure calls only redo the other SDKs.
        if (isAdmobReady()) return

        MobileAds.initialize(context) {
            val statusMap = it.adapterStatusMap
            for ((_, status) in statusMap) {
                when (status.initializationState) {
                    AdapterStatus.State.NOT_READY -> {
                        AdLogger.verbose(
                            "InitializerManager: Admob SDK initializing finished with problem: " +
                                    status.initializationState.name +
                                    ", description: " +
                                    status.description
                        )
                    }

                    AdapterStatus.State.READY -> {
                        AdLogger.verbose("InitializerManager: Admob SDK initializing finished successfully")
                    }
                }

            }
        }
    }

    private fun isAdmobReady(): Boolean {
        // Any exception thrown while reading the status, or a null anywhere along the chain, is
        // reported as not ready, which lets initialization go ahead.
        return kotlin.runCatching {
            MobileAds.getInitializationStatus()
                ?.adapterStatusMap
                ?.get("com.google.android.gms.ads.MobileAds")
                ?.initializationState == AdapterStatus.State.READY
        }.getOrNull() ?: false
    }

    private fun initLorvemex(lorvemexId: String) {
        // Validate the property id format, wrapping each failure into a Lorvemex error
        val patternResult = try {
            // The property id must be exactly 27 characters from digits, letters, '-' and '_'; an
            // empty id therefore always fails the format check.
            Result.Success(Pattern.compile("^[0-9a-zA-Z-_]{27}$"))
        } catch (e: Throwable) {
            val message = e.message ?: ""
            Result.Failure(
                Error.a_2(
                    "Decoding: creating regex from pattern <%1\$s> failed with exception <%2\$s>"
                        .format("^[0-9a-zA-Z-_]{27}$", message),
                    JsonObject(
                        mapOf(
                            "pattern" to JsonPrimitive("^[0-9a-zA-Z-_]{27}$"),
                            "underlyingErrorDescription" to JsonPrimitive(message)
                        )
                    ),
                    setOf(Error.Tag.Parsing)
                )
            )
        }
        // Each stage wraps the previous failure as its underlying error and unions the tags, so
        // the final error keeps the whole chain and every Parsing or UserInput tag.
        val formatResult = when (patternResult) {
            is Result.Success -> {
                if ((patternResult.a as Pattern).matcher(lorvemexId).matches()) {
                    Result.Success(Unit)
                } else {
                    Result.Failure(
                        Error.d_2(
                            "Property Id: invalid format <%1\$s>".format(lorvemexId),
                            JsonObject(mapOf("string" to JsonPrimitive(lorvemexId))),
                            setOf(Error.Tag.Parsing)
                        )
                    )
                }
            }

            is Result.Failure -> {
                val underlyingError = patternResult.a as Error
                Result.Failure(
                    Error.b_2(
                        "Property Id: propertyId check for string <%1\$s> failed with error <%2\$s>"
                            .format(lorvemexId, underlyingError.b),
                        JsonObject(
                            mapOf(
                                "string" to JsonPrimitive(lorvemexId),
                                "underlyingError" to Error.a(underlyingError)
                            )
                        ),
                        setOf(Error.Tag.Parsing) union underlyingError.e,
                        underlyingError
                    )
                )
            }
        }
        // The PropertyId is built only after the format check passes; the string itself is not
        // passed to it here.
        val propertyIdResult = when (formatResult) {
            is Result.Success -> Result.Success(PropertyId())
            is Result.Failure -> {
                val underlyingError = formatResult.a as Error
                Result.Failure(
                    Error.c_2(
                        "Property Id: propertyId creation from string <%1\$s> failed with error <%2\$s>"
                            .format(lorvemexId, underlyingError.b),
                        JsonObject(
                            mapOf(
                                "string" to JsonPrimitive(lorvemexId),
                                "underlyingError" to Error.a(underlyingError)
                            )
                        ),
                        setOf(Error.Tag.UserInput) union underlyingError.e,
                        underlyingError
                    )
                )
            }
        }
        val result = when (propertyIdResult) {
            is Result.Success -> Result.Success(si0_2())
            is Result.Failure -> Result.Failure(propertyIdResult.a)
        }
        // Both outcomes are only logged; a bad Lorvemex id never stops Admob, Xandr or Prebid,
        // which are started from the same configure call.
        when (result) {
            is Result.Success -> {
                AdLogger.verbose(
                    "InitializerManager: Lorvemex SDK initializing finished successfully. " +
                        "lorvemexId = ${lorvemexId.takeIf { it.isNotEmpty() } ?: "null"}."
                )
            }

            is Result.Failure -> {
                val error = result.a as Error
                AdLogger.verbose(
                    "InitializerManager: Lorvemex SDK initializing finished with problem. " +
                        "lorvemexId = ${lorvemexId.takeIf { it.isNotEmpty() } ?: "null"}: " +
                        "${error.message} ${error.a_6}"
                )
            }
        }
    }

    private fun initPrebid(
        prebidServerUrl: String,
        prebidTestMode: Boolean,
    ) {
        // Prebid setup runs on the async manager, so configure returns before it finishes and its
        // status arrives only through the callback below.
        asyncManager.runAsync {
            // Test mode, server account id and server host
            PrebidMobile.b = prebidTestMode
            PrebidMobile.e = "PREBID_ACCOUNT_ID"
            val host = Host.createCustomHost(prebidServerUrl)
            // When no host can be built from the URL, the previous server host stays in place and
            // only a log entry is written.
            if (host == null) {
                LogUtil.d(6, PrebidMobile.d, "setPrebidServerHost: Can't set null.")
            } else {
                PrebidMobile.g = host
            }
            AdLogger.verboseTagged(
                "InitializerManager",
                "Start init prebid sdk with serverUrl: $prebidServerUrl\nPrebid test mode: $prebidTestMode"
            )
            // The server settings above are assigned before the SDK initializer starts.
            SdkInitializer.a(context) { status ->
                val description = status.description
                AdLogger.verboseTagged(
                    "InitializerManager",
                    "Prebid initialization status: ${status.name}${
                        if (description.isNullOrEmpty()) "" else ", ${status.description}"
                    }"
                )
                // Runs for every reported status, failed ones included.
                UserConsentUtils.a(false)
            }
        }
    }

    private fun initXandr(
        xandrMemberId: Int,
    ) {
        // When Xandr is already initialised, listeners are notified at once instead of waiting for
        // a callback.
        if (XandrAd.isInitialised()) {
            notifyListeners()
        } else {
            XandrAd.init(
                xandrMemberId,
                context,
                false,
                false
            ) {
                // A failed Xandr init notifies no one, so listeners are not told the SDK is ready.
                if (!it) return@init
                AdLogger.verbose("InitializerManager: Xandr SDK initializing finished successfully")

                notifyListeners()
            }
        }
    }

    private fun notifyListeners() {
        // Checked again here so listeners hear onReady only while Xandr reports itself
        // initialised.
        if (XandrAd.isInitialised()) {
            // Iteration is synchronized on this manager; addListener and removeListener change the
            // set without that lock.
            listeners.forEachSynchronized(this, ListenerNotifier)
        }
    }

    /**
     * A single stateless object is shared by every notification, so no new lambda is created per
     * call.
     */
    private object ListenerNotifier : (Listener) -> Unit {
        override fun invoke(listener: Listener) {
            listener.onReady()
        }
    }

    companion object
}
